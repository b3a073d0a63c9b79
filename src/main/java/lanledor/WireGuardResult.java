/*
 * Records the outcome of a WireGuard handshake probe as two flags, four long values and an error
 * text, each behind a plain setter and getter with no checks on range or consistency. The refnum
 * from construction ties the object to Seq. Equals, hashCode and toString use only the seven
 * values.
 */
package lanledor;

import go.Seq;

/**
 * Result of a WireGuard handshake probe. Its values are kept in the fields below (the Go library is
 * replaced in Java by stubs/lanledor); refnum only numbers the object.
 */
public final class WireGuardResult implements Seq.Proxy
{
static { Lanledor.touch(); }

private final int refnum;
/**
 * Alive and responded are stored independently; nothing here keeps them consistent with each other
 * or with replyType.
 */
private boolean alive = false;
private boolean responded = false;
private long replyType = 0;
private long replySize = 0;
/**
 * Attempts and rttMs start at 0 and accept any long value, including a negative one.
 */
private long attempts = 0;
private long rttMs = 0;
private String respError = "";

@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

public WireGuardResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

public WireGuardResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static int __New() { return Seq.newRefnum(); }
public final void setAlive(boolean v) { alive = v; }
public final boolean getAlive() { return alive; }
public final void setResponded(boolean v) { responded = v; }
public final boolean getResponded() { return responded; }
public final void setReplyType(long v) { replyType = v; }
public final long getReplyType() { return replyType; }
public final void setReplySize(long v) { replySize = v; }
public final long getReplySize() { return replySize; }
public final void setAttempts(long v) { attempts = v; }
public final long getAttempts() { return attempts; }
public final void setRttMs(long v) { rttMs = v; }
public final long getRttMs() { return rttMs; }
public final void setRespError(String v) { respError = v; }
public final String getRespError() { return respError; }

/**
 * Compares the six primitive values first and the error string last, so a mismatched number
 * returns before any string comparison; the string check is null-safe.
 */
@Override public boolean equals(Object o) {
    if (o == null || !(o instanceof WireGuardResult)) {
        return false;
    }
    WireGuardResult that = (WireGuardResult)o;
    if (this.getAlive() != that.getAlive()) { return false; }
    if (this.getResponded() != that.getResponded()) { return false; }
    if (this.getReplyType() != that.getReplyType()) { return false; }
    if (this.getReplySize() != that.getReplySize()) { return false; }
    if (this.getAttempts() != that.getAttempts()) { return false; }
    if (this.getRttMs() != that.getRttMs()) { return false; }
    String thisRespError = this.getRespError();
    String thatRespError = that.getRespError();
    if (thisRespError == null) { if (thatRespError != null) { return false; }} else if (!thisRespError.equals(thatRespError)) { return false; }
    return true;
}

/**
 * Boxes each primitive and hashes all seven values with Arrays.hashCode, so equal objects hash
 * alike; any setter call can change the hash.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getAlive(), getResponded(), getReplyType(), getReplySize(), getAttempts(), getRttMs(), getRespError()});
}

/**
 * Numbers print as plain decimals, for example RttMs:0 for a fresh object, and each value is
 * followed by a comma.
 */
@Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("WireGuardResult").append("{");
    b.append("Alive:").append(getAlive()).append(",");
    b.append("Responded:").append(getResponded()).append(",");
    b.append("ReplyType:").append(getReplyType()).append(",");
    b.append("ReplySize:").append(getReplySize()).append(",");
    b.append("Attempts:").append(getAttempts()).append(",");
    b.append("RttMs:").append(getRttMs()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    return b.append("}").toString();
}

}
