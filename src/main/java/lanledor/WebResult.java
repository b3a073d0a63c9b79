package lanledor;

import go.Seq;

/**
 * Java view of a native object held under refnum. Accessors act on that object directly.
 */
public final class WebResult implements Seq.Proxy
{
static { Lanledor.touch(); }

private final int refnum;

@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

public WebResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

/**
 * Wraps an existing native object by its reference number.
 */
public WebResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static native int __New();
public final native void setRespBody(String v);
public final native String getRespBody();
public final native void setRespHeader(String v);
public final native String getRespHeader();
public final native void setRespError(String v);
public final native String getRespError();

/**
 * Equal when body, header and error strings all match, with null equal only to null.
 */
@Override public boolean equals(Object o) {
    if (o == null || !(o instanceof WebResult)) {
        return false;
    }
    WebResult that = (WebResult)o;
    String thisRespBody = this.getRespBody();
    String thatRespBody = that.getRespBody();
    if (thisRespBody == null) { if (thatRespBody != null) { return false; }} else if (!thisRespBody.equals(thatRespBody)) { return false; }
    String thisRespHeader = this.getRespHeader();
    String thatRespHeader = that.getRespHeader();
    if (thisRespHeader == null) { if (thatRespHeader != null) { return false; }} else if (!thisRespHeader.equals(thatRespHeader)) { return false; }
    String thisRespError = this.getRespError();
    String thatRespError = that.getRespError();
    if (thisRespError == null) { if (thatRespError != null) { return false; }} else if (!thisRespError.equals(thatRespError)) { return false; }
    return true;
}

/**
 * Covers the same three fields as equals, and changes whenever a setter is called.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getRespBody(), getRespHeader(), getRespError()});
}

@Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("WebResult").append("{");
    b.append("RespBody:").append(getRespBody()).append(",");
    b.append("RespHeader:").append(getRespHeader()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    return b.append("}").toString();
}

}
