/*
 * Contract exposing a name, a count with per-index names, value lists, parents and flags, a
 * name-to-index lookup and a PrimitiveDecoder. Its defaults report false for isFunctional and
 * isInline, and u_2.b for getAnnotations.
 */
package descriptors;

import app.ui.screens.PrimitiveDecoder;

import java.util.List;

import qa.u_2;

public interface DescriptorMember {
        String name();

        default boolean isFunctional() {
            return false;
        }

        int indexOfName(String name);

        PrimitiveDecoder descriptorType();

        int count();

        String nameAt(int index);

        default List getAnnotations() {
            return u_2.b;
        }

        List valuesAt(int index);

        DescriptorMember parentAt(int index);

        default boolean isInline() {
            return false;
        }

        boolean hasFlag(int index);
    }
