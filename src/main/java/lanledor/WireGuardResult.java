package lanledor;

import go.Seq;

/**
 * Java view of a native object held under refnum. Getters and setters act on that object directly,
 * with no Java-side copy.
 */
public final class WireGuardResult implements Seq.Proxy
{
static { Lanledor.touch(); }

private final int refnum;

@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

public WireGuardResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

/**
 * Wraps an existing native object by its reference number instead of creating one.
 */
public WireGuardResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static native int __New();
public final native void setAlive(boolean v);
public final native boolean getAlive();
public final native void setResponded(boolean v);
public final native boolean getResponded();
public final native void setReplyType(long v);
public final native long getReplyType();
public final native void setReplySize(long v);
public final native long getReplySize();
public final native void setAttempts(long v);
public final native long getAttempts();
public final native void setRttMs(long v);
public final native long getRttMs();
public final native void setRespError(String v);
public final native String getRespError();

/**
 * Six primitive fields must match exactly, and RespError must be equal or both null.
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
 * Uses the same seven fields as equals. Mutating through a setter changes the hash, so don't alter
 * an instance held in a hash-based collection.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getAlive(), getResponded(), getReplyType(), getReplySize(), getAttempts(), getRttMs(), getRespError()});
}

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
