/*
 * Holds the outcome of a fetch as a mutable value object: a response body, a single header string,
 * a headers string, an error text, a status code, a protocol name and an ECH flag, each behind a
 * plain setter and getter. The refnum drawn at construction identifies the object to Seq. Equals,
 * hashCode and toString use only the seven values.
 */
package lanledor;

import go.Seq;

/**
 * Result of a fetch. Its values are kept in the fields below (the Go library that held them natively
 * is replaced in Java by stubs/lanledor); refnum only numbers the object.
 */
public final class FetchResult implements Seq.Proxy
{
static { Lanledor.touch(); }

/**
 * Not part of equality, so two results with different numbers but the same values are equal.
 */
private final int refnum;
private String respBody = "";
private String respHeader = "";
/**
 * RespHeader and RespHeaders are separate fields with no link between them; setting one leaves the
 * other unchanged, and equals checks both.
 */
private String respHeaders = "";
private String respError = "";
/**
 * Starts at 0, so a result whose status was never set reads 0; the long type accepts any value,
 * and no range is checked.
 */
private long statusCode = 0;
private String proto = "";
private boolean echAccepted = false;

@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

/**
 * Draws a new refnum through __New and registers the object with Seq.trackGoRef.
 */
public FetchResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

/**
 * Reuses the given refnum rather than drawing a new one.
 */
public FetchResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static int __New() { return Seq.newRefnum(); }
public final void setRespBody(String v) { respBody = v; }
public final String getRespBody() { return respBody; }
public final void setRespHeader(String v) { respHeader = v; }
public final String getRespHeader() { return respHeader; }
public final void setRespHeaders(String v) { respHeaders = v; }
public final String getRespHeaders() { return respHeaders; }
public final void setRespError(String v) { respError = v; }
public final String getRespError() { return respError; }
public final void setStatusCode(long v) { statusCode = v; }
public final long getStatusCode() { return statusCode; }
public final void setProto(String v) { proto = v; }
public final String getProto() { return proto; }
public final void setEchAccepted(boolean v) { echAccepted = v; }
public final boolean getEchAccepted() { return echAccepted; }

/**
 * Checks the fields in declaration order and returns at the first mismatch. A null string equals
 * only another null, so a body set to null differs from the default empty one.
 */
@Override public boolean equals(Object o) {
    if (o == null || !(o instanceof FetchResult)) {
        return false;
    }
    FetchResult that = (FetchResult)o;
    String thisRespBody = this.getRespBody();
    String thatRespBody = that.getRespBody();
    if (thisRespBody == null) { if (thatRespBody != null) { return false; }} else if (!thisRespBody.equals(thatRespBody)) { return false; }
    String thisRespHeader = this.getRespHeader();
    String thatRespHeader = that.getRespHeader();
    if (thisRespHeader == null) { if (thatRespHeader != null) { return false; }} else if (!thisRespHeader.equals(thatRespHeader)) { return false; }
    String thisRespHeaders = this.getRespHeaders();
    String thatRespHeaders = that.getRespHeaders();
    if (thisRespHeaders == null) { if (thatRespHeaders != null) { return false; }} else if (!thisRespHeaders.equals(thatRespHeaders)) { return false; }
    String thisRespError = this.getRespError();
    String thatRespError = that.getRespError();
    if (thisRespError == null) { if (thatRespError != null) { return false; }} else if (!thisRespError.equals(thatRespError)) { return false; }
    if (this.getStatusCode() != that.getStatusCode()) { return false; }
    String thisProto = this.getProto();
    String thatProto = that.getProto();
    if (thisProto == null) { if (thatProto != null) { return false; }} else if (!thisProto.equals(thatProto)) { return false; }
    if (this.getEchAccepted() != that.getEchAccepted()) { return false; }
    return true;
}

/**
 * Boxes statusCode and echAccepted and hashes all seven values with Arrays.hashCode, which matches
 * equals; the hash changes whenever a setter changes a value.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getRespBody(), getRespHeader(), getRespHeaders(), getRespError(), getStatusCode(), getProto(), getEchAccepted()});
}

@Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("FetchResult").append("{");
    b.append("RespBody:").append(getRespBody()).append(",");
    b.append("RespHeader:").append(getRespHeader()).append(",");
    b.append("RespHeaders:").append(getRespHeaders()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    b.append("StatusCode:").append(getStatusCode()).append(",");
    b.append("Proto:").append(getProto()).append(",");
    b.append("EchAccepted:").append(getEchAccepted()).append(",");
    return b.append("}").toString();
}

}
