package lanledor;

import go.Seq;

import java.util.Arrays;

/**
 * Java view of an object held on the native side under refnum. Every accessor reads or writes that
 * object directly, so no field values are kept in Java.
 */
public final class CertResult implements Seq.Proxy
{
static { Lanledor.touch(); }

private final int refnum;

/**
 * Raises the count on the native reference before returning refnum, so whoever receives the number
 * holds its own reference apart from this proxy.
 */
@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

/**
 * Allocates a fresh native object and registers this proxy against its reference.
 */
public CertResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

/**
 * Wraps an existing native object by its reference number instead of allocating a new one.
 */
public CertResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static native int __New();
public final native void setSubject(String v);
public final native String getSubject();
public final native void setIssuer(String v);
public final native String getIssuer();
public final native void setCommonName(String v);
public final native String getCommonName();
public final native void setIssuerOrg(String v);
public final native String getIssuerOrg();
public final native void setDNSNames(String v);
public final native String getDNSNames();
public final native void setAlpn(String v);
public final native String getAlpn();
public final native void setAlpnKnown(boolean v);
public final native boolean getAlpnKnown();
public final native void setSpkiSha256(String v);
public final native String getSpkiSha256();
public final native void setNotBefore(String v);
public final native String getNotBefore();
public final native void setNotAfter(String v);
public final native String getNotAfter();
public final native void setLeaf(byte[] v);
public final native byte[] getLeaf();
public final native void setChainLen(long v);
public final native long getChainLen();
public final native void setProto(String v);
public final native String getProto();
public final native void setHandshakeOK(boolean v);
public final native boolean getHandshakeOK();
public final native void setRttMs(long v);
public final native long getRttMs();
public final native void setRespError(String v);
public final native String getRespError();

/**
 * Compares all sixteen fields by value, read through the getters at call time. Two proxies over
 * different native objects are equal when every field matches, and a null field equals only null.
 */
@Override public boolean equals(Object o) {
    if (o == null || !(o instanceof CertResult)) {
        return false;
    }
    CertResult that = (CertResult)o;
    String thisSubject = this.getSubject();
    String thatSubject = that.getSubject();
    if (thisSubject == null) { if (thatSubject != null) { return false; }} else if (!thisSubject.equals(thatSubject)) { return false; }
    String thisIssuer = this.getIssuer();
    String thatIssuer = that.getIssuer();
    if (thisIssuer == null) { if (thatIssuer != null) { return false; }} else if (!thisIssuer.equals(thatIssuer)) { return false; }
    String thisCommonName = this.getCommonName();
    String thatCommonName = that.getCommonName();
    if (thisCommonName == null) { if (thatCommonName != null) { return false; }} else if (!thisCommonName.equals(thatCommonName)) { return false; }
    String thisIssuerOrg = this.getIssuerOrg();
    String thatIssuerOrg = that.getIssuerOrg();
    if (thisIssuerOrg == null) { if (thatIssuerOrg != null) { return false; }} else if (!thisIssuerOrg.equals(thatIssuerOrg)) { return false; }
    String thisDNSNames = this.getDNSNames();
    String thatDNSNames = that.getDNSNames();
    if (thisDNSNames == null) { if (thatDNSNames != null) { return false; }} else if (!thisDNSNames.equals(thatDNSNames)) { return false; }
    String thisAlpn = this.getAlpn();
    String thatAlpn = that.getAlpn();
    if (thisAlpn == null) { if (thatAlpn != null) { return false; }} else if (!thisAlpn.equals(thatAlpn)) { return false; }
    if (this.getAlpnKnown() != that.getAlpnKnown()) { return false; }
    String thisSpkiSha256 = this.getSpkiSha256();
    String thatSpkiSha256 = that.getSpkiSha256();
    if (thisSpkiSha256 == null) { if (thatSpkiSha256 != null) { return false; }} else if (!thisSpkiSha256.equals(thatSpkiSha256)) { return false; }
    String thisNotBefore = this.getNotBefore();
    String thatNotBefore = that.getNotBefore();
    if (thisNotBefore == null) { if (thatNotBefore != null) { return false; }} else if (!thisNotBefore.equals(thatNotBefore)) { return false; }
    String thisNotAfter = this.getNotAfter();
    String thatNotAfter = that.getNotAfter();
    if (thisNotAfter == null) { if (thatNotAfter != null) { return false; }} else if (!thisNotAfter.equals(thatNotAfter)) { return false; }
    byte[] thisLeaf = this.getLeaf();
    byte[] thatLeaf = that.getLeaf();
    // Leaf is compared by content, so two distinct arrays with the same bytes count as equal.
    if (thisLeaf == null) { if (thatLeaf != null) { return false; }} else if (!Arrays.equals(thisLeaf, thatLeaf)) { return false; }
    if (this.getChainLen() != that.getChainLen()) { return false; }
    String thisProto = this.getProto();
    String thatProto = that.getProto();
    if (thisProto == null) { if (thatProto != null) { return false; }} else if (!thisProto.equals(thatProto)) { return false; }
    if (this.getHandshakeOK() != that.getHandshakeOK()) { return false; }
    if (this.getRttMs() != that.getRttMs()) { return false; }
    String thisRespError = this.getRespError();
    String thatRespError = that.getRespError();
    if (thisRespError == null) { if (thatRespError != null) { return false; }} else if (!thisRespError.equals(thatRespError)) { return false; }
    return true;
}

/**
 * Covers the same sixteen fields as equals, with Leaf hashed by content to stay consistent with
 * Arrays.equals. A null Leaf hashes to 0. Any setter call changes the result, so don't mutate an
 * instance while it sits in a hash-based collection.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getSubject(), getIssuer(), getCommonName(), getIssuerOrg(), getDNSNames(), getAlpn(), getAlpnKnown(), getSpkiSha256(), getNotBefore(), getNotAfter(), Arrays.hashCode(getLeaf()), getChainLen(), getProto(), getHandshakeOK(), getRttMs(), getRespError()});
}

/**
 * Every field, including the last, is followed by a comma before the closing brace.
 */
@Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("CertResult").append("{");
    b.append("Subject:").append(getSubject()).append(",");
    b.append("Issuer:").append(getIssuer()).append(",");
    b.append("CommonName:").append(getCommonName()).append(",");
    b.append("IssuerOrg:").append(getIssuerOrg()).append(",");
    b.append("DNSNames:").append(getDNSNames()).append(",");
    b.append("Alpn:").append(getAlpn()).append(",");
    b.append("AlpnKnown:").append(getAlpnKnown()).append(",");
    b.append("SpkiSha256:").append(getSpkiSha256()).append(",");
    b.append("NotBefore:").append(getNotBefore()).append(",");
    b.append("NotAfter:").append(getNotAfter()).append(",");
    b.append("Leaf:").append(getLeaf()).append(",");
    b.append("ChainLen:").append(getChainLen()).append(",");
    b.append("Proto:").append(getProto()).append(",");
    b.append("HandshakeOK:").append(getHandshakeOK()).append(",");
    b.append("RttMs:").append(getRttMs()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    return b.append("}").toString();
}

}
