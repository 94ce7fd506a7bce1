/*
 * Pairs a control code with a URL built from an AIT section. toString renders them as
 * "Ait(controlCode=", the code, ",url=", and then the url and ")" passed to
 * SharedUtils.appendAndBuild.
 */
package dvb.ait;

import h2.E_2;

import app.di.SharedUtils;

public final class AitEntry implements E_2 {
    public final int controlCode;
    public final String url;

    public AitEntry(final int i, final String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode).append(",url=");
        return SharedUtils.appendAndBuild(sb, this.url, ")");
    }
}
