/*
 * Creates one shared ComposableLambda at class load, wrapping the DownloadedVideosHeader singleton
 * with a fixed int and false.
 */
package downloads.ui;

import lambdas.ComposableLambda;

public abstract class ThemeConstants {
    public static final ComposableLambda defaultStyle;

    static {
        DownloadedVideosHeader header = DownloadedVideosHeader.instance;
        defaultStyle = new ComposableLambda(
                -2059107579,
                header,
                false);
    }
}
