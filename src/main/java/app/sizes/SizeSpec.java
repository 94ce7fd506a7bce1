/*
 * Fixed table of size specifications. Each entry has an id, outer and inner dimensions, and a
 * layout Group. The constructor derives totalSize once from the group, by summing over its
 * segments, and the value never changes afterwards. toString prints only the id. SPECS holds 48
 * entries whose ids run from 1 to 48 in array order.
 */
package app.sizes;

import segments.Segment;

import groups.Group;

public final class SizeSpec {

    /**
     * The ids in SPECS match their position plus one, so SPECS[id - 1] is the spec with that id;
     * for example, id 10 is SPECS[9].
     */
    public final int id;
    /**
     * Outer width and height. The first 24 entries in SPECS are square, and entries 25 to 48 are
     * not.
     */
    public final int width;
    public final int height;
    /**
     * Inner width and height. In every SPECS entry each inner value is below its outer one; for
     * example, spec 10 is 32 by 32 outside and 14 by 14 inside.
     */
    public final int innerWidth;
    public final int innerHeight;
    /**
     * Group whose segments and padding are read once to compute totalSize.
     */
    public final Group layout;
    /**
     * Computed only in the constructor, so later changes to the group's segments or padding would
     * not be reflected here.
     */
    public final int totalSize;

    /**
     * The layout is read immediately, so a null layout or null segments throws
     * NullPointerException during construction.
     */
    public SizeSpec(int id, int width, int height, int innerWidth, int innerHeight, Group layout) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.layout = layout;
        int totalSize = 0;
        // The cast requires layout.segments to hold a Segment[] at runtime; any other array type
        // throws ClassCastException.
        for (Segment segment : (Segment[]) layout.segments) {
            // Padding is added to each segment's size before multiplying by its count. For
            // example, padding 4 with segments of size 10, count 2 and size 20, count 1 gives
            // (10+4)*2 + (20+4)*1 = 52. The sum is int and wraps on overflow.
            totalSize += (segment.size + layout.padding) * segment.count;
        }
        // A group with no segments leaves totalSize at 0.
        this.totalSize = totalSize;
    }

    @Override
    public final String toString() {
        // Returns the id alone, so two specs with equal ids print alike even when their sizes
        // differ.
        return String.valueOf(id);
    }

    /**
     * Rows are built during class initialization, and each computes its totalSize then. Entry 24's
     * group takes two segments and no leading number, so its total sums the terms of both
     * segments. The final modifier fixes only the array reference; its slots can still be
     * reassigned.
     */
    public static final SizeSpec[] SPECS = {
            //  id width height innerWidth innerHeight                                                                                     layout
            new SizeSpec(    1,   10,     10,          8,           8,                                   new Group( 5, new Segment(1,  3, 14))),
            new SizeSpec(    2,   12,     12,         10,          10,                                   new Group( 7, new Segment(1,  5, 14))),
            new SizeSpec(    3,   14,     14,         12,          12,                                   new Group(10, new Segment(1,  8, 14))),
            new SizeSpec(    4,   16,     16,         14,          14,                                   new Group(12, new Segment(1, 12, 14))),
            new SizeSpec(    5,   18,     18,         16,          16,                                   new Group(14, new Segment(1, 18, 14))),
            new SizeSpec(    6,   20,     20,         18,          18,                                   new Group(18, new Segment(1, 22, 14))),
            new SizeSpec(    7,   22,     22,         20,          20,                                   new Group(20, new Segment(1, 30, 14))),
            new SizeSpec(    8,   24,     24,         22,          22,                                   new Group(24, new Segment(1, 36, 14))),
            new SizeSpec(    9,   26,     26,         24,          24,                                   new Group(28, new Segment(1, 44, 14))),
            new SizeSpec(   10,   32,     32,         14,          14,                                   new Group(36, new Segment(1, 62, 14))),
            new SizeSpec(   11,   36,     36,         16,          16,                                   new Group(42, new Segment(1, 86, 14))),
            new SizeSpec(   12,   40,     40,         18,          18,                                   new Group(48, new Segment(1,114, 14))),
            new SizeSpec(   13,   44,     44,         20,          20,                                   new Group(56, new Segment(1,144, 14))),
            new SizeSpec(   14,   48,     48,         22,          22,                                   new Group(68, new Segment(1,174, 14))),
            new SizeSpec(   15,   52,     52,         24,          24,                       new Group(42, new Segment(2,102, 14))),
            new SizeSpec(   16,   64,     64,         14,          14,                       new Group(56, new Segment(2,140, 14))),
            new SizeSpec(   17,   72,     72,         16,          16,                       new Group(36, new Segment(4, 92, 14))),
            new SizeSpec(   18,   80,     80,         18,          18,                       new Group(48, new Segment(4,114, 14))),
            new SizeSpec(   19,   88,     88,         20,          20,                       new Group(56, new Segment(4,144, 14))),
            new SizeSpec(   20,   96,     96,         22,          22,                       new Group(68, new Segment(4,174, 14))),
            new SizeSpec(   21,  104,    104,         24,          24,                       new Group(56, new Segment(6,136, 14))),
            new SizeSpec(   22,  120,    120,         18,          18,                       new Group(68, new Segment(6,175, 14))),
            new SizeSpec(   23,  132,    132,         20,          20,                       new Group(62, new Segment(8,163, 14))),
            new SizeSpec(   24,  144,    144,         22,          22, new Group(new Segment(8,156, 14), new Segment(2,155, 14))),
            new SizeSpec(   25,    8,     18,          6,          16,                                   new Group( 7, new Segment(1,  5, 14))),
            new SizeSpec(   26,    8,     32,          6,          14,                                   new Group(11, new Segment(1, 10, 14))),
            new SizeSpec(   27,   12,     26,         10,          24,                                   new Group(14, new Segment(1, 16, 14))),
            new SizeSpec(   28,   12,     36,         10,          16,                                   new Group(18, new Segment(1, 22, 14))),
            new SizeSpec(   29,   16,     36,         14,          16,                                   new Group(24, new Segment(1, 32, 14))),
            new SizeSpec(   30,   16,     48,         14,          22,                                   new Group(28, new Segment(1, 49, 14))),
            new SizeSpec(   31,    8,     48,          6,          22,                                   new Group(15, new Segment(1, 18, 14))),
            new SizeSpec(   32,    8,     64,          6,          14,                                   new Group(18, new Segment(1, 24, 14))),
            new SizeSpec(   33,    8,     80,          6,          18,                                   new Group(22, new Segment(1, 32, 14))),
            new SizeSpec(   34,    8,     96,          6,          22,                                   new Group(28, new Segment(1, 38, 14))),
            new SizeSpec(   35,    8,    120,          6,          18,                                   new Group(32, new Segment(1, 49, 14))),
            new SizeSpec(   36,    8,    144,          6,          22,                                   new Group(36, new Segment(1, 63, 14))),
            new SizeSpec(   37,   12,     64,         10,          14,                                   new Group(27, new Segment(1, 43, 14))),
            new SizeSpec(   38,   12,     88,         10,          20,                                   new Group(36, new Segment(1, 64, 14))),
            new SizeSpec(   39,   16,     64,         14,          14,                       new Group(36, new Segment(1, 62, 14))),
            new SizeSpec(   40,   20,     36,         18,          16,                                   new Group(28, new Segment(1, 44, 14))),
            new SizeSpec(   41,   20,     44,         18,          20,                                   new Group(34, new Segment(1, 56, 14))),
            new SizeSpec(   42,   20,     64,         18,          14,                       new Group(42, new Segment(1, 84, 14))),
            new SizeSpec(   43,   22,     48,         20,          22,                                   new Group(38, new Segment(1, 72, 14))),
            new SizeSpec(   44,   24,     48,         22,          22,                                   new Group(41, new Segment(1, 80, 14))),
            new SizeSpec(   45,   24,     64,         22,          14,                       new Group(46, new Segment(1,108, 14))),
            new SizeSpec(   46,   26,     40,         24,          18,                                   new Group(38, new Segment(1, 70, 14))),
            new SizeSpec(   47,   26,     48,         24,          22,                                   new Group(42, new Segment(1, 90, 14))),
            new SizeSpec(   48,   26,     64,         24,          14,                       new Group(50, new Segment(1,118, 14))),
    };
}
