/*
 * One fixed-size segment of semaphore slots, linked to its predecessor through BaseSegment.
 */
package semaphore;

import concurrency.BaseSegment;

import context.Job;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends BaseSegment {
   /**
    * The array length equals SEGMENT_SIZE, which getSegmentSize also reports, so valid indexes run
    * from 0 to SEGMENT_SIZE - 1.
    */
   public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConfig.SEGMENT_SIZE);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final int getSegmentSize() {
      return SemaphoreConfig.SEGMENT_SIZE;
   }

   @Override
   public final void cancelCell(int index, Job cause) {
      // Writes the CANCELLED marker whatever the cause, then lets the base class account for the
      // cleaned slot.
      this.slots.set(index, SemaphoreConfig.CANCELLED);
      this.onSlotCleaned();
   }

   @Override
   public final String toString() {
      // Produces text such as SemaphoreSegment[id=3, hashCode=12345].
      StringBuilder builder = new StringBuilder("SemaphoreSegment[id=");
      builder.append(this.id);
      builder.append(", hashCode=");
      builder.append(this.hashCode());
      builder.append(']');
      return builder.toString();
   }
}
