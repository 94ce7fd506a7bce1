/*
 * Holds two shared h0.c_2 instances, one wrapping InviteIcons.ICON and one wrapping
 * InviteIcons.SELECTED_ICON, each with its own fixed integer key and false.
 */
package app.pagelist;

public abstract class InviteDefaults {

    public static final h0.c_2 inviteIconState = new h0.c_2(
            1696502408,
            InviteIcons.ICON,
            false
    );

    public static final h0.c_2 inviteIconSelectedState = new h0.c_2(
            -1754409747,
            InviteIcons.SELECTED_ICON,
            false
    );

}
