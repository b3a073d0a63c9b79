/*
 * Carries the outcome of a DNS query but keeps no Java fields: __New and every accessor are native
 * methods, so the values live wherever those methods store them. The refnum is tracked with Seq as
 * in the other result classes. Equals, hashCode and toString are built entirely from the native
 * getters.
 */
package lanledor;

import go.Seq;

public final class DNSResult implements Seq.Proxy
{
static { Lanledor.touch(); }

private final int refnum;

@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

public DNSResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

public DNSResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

/**
 * Supplies the refnum for the no-argument constructor; because it is native, new DNSResult() needs
 * a linked native implementation or the call fails with UnsatisfiedLinkError.
 */
private static native int __New();
public final native void setAnswers(String v);
public final native String getAnswers();
public final native void setIPs(String v);
public final native String getIPs();
public final native void setRcode(String v);
public final native String getRcode();
public final native void setTTL(long v);
public final native long getTTL();
public final native void setProto(String v);
public final native String getProto();
public final native void setEchAccepted(boolean v);
public final native boolean getEchAccepted();
public final native void setRespError(String v);
public final native String getRespError();

/**
 * Each check calls native getters on both objects, so a full comparison makes fourteen native
 * calls. TTL and EchAccepted compare by value, and the strings compare null-safely, with null
 * equal only to null.
 */
@Override public boolean equals(Object o) {
    if (o == null || !(o instanceof DNSResult)) {
        return false;
    }
    DNSResult that = (DNSResult)o;
    String thisAnswers = this.getAnswers();
    String thatAnswers = that.getAnswers();
    if (thisAnswers == null) { if (thatAnswers != null) { return false; }} else if (!thisAnswers.equals(thatAnswers)) { return false; }
    String thisIPs = this.getIPs();
    String thatIPs = that.getIPs();
    if (thisIPs == null) { if (thatIPs != null) { return false; }} else if (!thisIPs.equals(thatIPs)) { return false; }
    String thisRcode = this.getRcode();
    String thatRcode = that.getRcode();
    if (thisRcode == null) { if (thatRcode != null) { return false; }} else if (!thisRcode.equals(thatRcode)) { return false; }
    if (this.getTTL() != that.getTTL()) { return false; }
    String thisProto = this.getProto();
    String thatProto = that.getProto();
    if (thisProto == null) { if (thatProto != null) { return false; }} else if (!thisProto.equals(thatProto)) { return false; }
    if (this.getEchAccepted() != that.getEchAccepted()) { return false; }
    String thisRespError = this.getRespError();
    String thatRespError = that.getRespError();
    if (thisRespError == null) { if (thatRespError != null) { return false; }} else if (!thisRespError.equals(thatRespError)) { return false; }
    return true;
}

/**
 * Hashes the same seven getter values that equals compares, so objects that compare equal hash
 * alike.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getAnswers(), getIPs(), getRcode(), getTTL(), getProto(), getEchAccepted(), getRespError()});
}

/**
 * Uses the same Name:value, layout as the other results, with a comma before the closing brace.
 */
@Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("DNSResult").append("{");
    b.append("Answers:").append(getAnswers()).append(",");
    b.append("IPs:").append(getIPs()).append(",");
    b.append("Rcode:").append(getRcode()).append(",");
    b.append("TTL:").append(getTTL()).append(",");
    b.append("Proto:").append(getProto()).append(",");
    b.append("EchAccepted:").append(getEchAccepted()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    return b.append("}").toString();
}

}
