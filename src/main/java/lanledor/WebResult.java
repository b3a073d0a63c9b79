/*
 * Holds a web response as three strings, body, header and error, each starting empty and changed
 * only by its setter. The refnum drawn at construction is registered with Seq. Equals, hashCode
 * and toString depend on the three strings alone.
 */
package lanledor;

import go.Seq;

/**
 * Result of a web request. Its values are kept in the fields below (the Go library is replaced in
 * Java by stubs/lanledor); refnum only numbers the object.
 */
public final class WebResult implements Seq.Proxy
{
static { Lanledor.touch(); }

private final int refnum;
private String respBody = "";
private String respHeader = "";
private String respError = "";

@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

/**
 * Gets a fresh number from __New, which calls Seq.newRefnum, then registers this object under it.
 */
public WebResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

public WebResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static int __New() { return Seq.newRefnum(); }
public final void setRespBody(String v) { respBody = v; }
public final String getRespBody() { return respBody; }
public final void setRespHeader(String v) { respHeader = v; }
public final String getRespHeader() { return respHeader; }
public final void setRespError(String v) { respError = v; }
public final String getRespError() { return respError; }

/**
 * Two results are equal when all three strings match, with null equal only to null; refnum is
 * ignored.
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

@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getRespBody(), getRespHeader(), getRespError()});
}

/**
 * For a fresh object this yields WebResult{RespBody:,RespHeader:,RespError:,}, with a comma before
 * the closing brace.
 */
@Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("WebResult").append("{");
    b.append("RespBody:").append(getRespBody()).append(",");
    b.append("RespHeader:").append(getRespHeader()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    return b.append("}").toString();
}

}
