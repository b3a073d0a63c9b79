/*
 * Holds the outcome of a certificate probe as a mutable value object: every field has a plain
 * setter and getter, and each starts as an empty string, false or zero, except leaf, which starts
 * null. The refnum chosen at construction is registered with Seq.trackGoRef. Equals, hashCode and
 * toString look only at the value fields, so two objects with different refnums but the same
 * values compare equal. Values change only through the setters, and no method validates or derives
 * them.
 */
package lanledor;

import go.Seq;

import java.util.Arrays;

/**
 * Result of a certificate probe. Its values are kept in the fields below (the Go library that held
 * them natively is replaced in Java by stubs/lanledor); refnum only numbers the object.
 */
public final class CertResult implements Seq.Proxy
{
static { Lanledor.touch(); }

/**
 * Fixed at construction and returned by incRefnum; it takes no part in equals, hashCode or
 * toString.
 */
private final int refnum;
private String subject = "";
private String issuer = "";
private String commonName = "";
private String issuerOrg = "";
private String dnsNames = "";
private String alpn = "";
private boolean alpnKnown = false;
private String spkiSha256 = "";
private String notBefore = "";
private String notAfter = "";
/**
 * The only field with no initializer, so it stays null until setLeaf is called; equals and
 * hashCode treat null and an empty array as different values.
 */
private byte[] leaf;
private long chainLen = 0;
private String proto = "";
private boolean handshakeOK = false;
private long rttMs = 0;
private String respError = "";

/**
 * Passes this object to Seq.incGoRef before returning the same refnum, so each call goes through
 * Seq while the number itself never changes.
 */
@Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }

/**
 * Takes a fresh number from __New and registers this object under it with Seq.trackGoRef.
 */
public CertResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

/**
 * Adopts a number supplied by the caller instead of drawing a new one and registers it the same
 * way; nothing here checks whether that number is already in use.
 */
public CertResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

private static int __New() { return Seq.newRefnum(); }
public final void setSubject(String v) { subject = v; }
public final String getSubject() { return subject; }
public final void setIssuer(String v) { issuer = v; }
public final String getIssuer() { return issuer; }
public final void setCommonName(String v) { commonName = v; }
public final String getCommonName() { return commonName; }
public final void setIssuerOrg(String v) { issuerOrg = v; }
public final String getIssuerOrg() { return issuerOrg; }
public final void setDNSNames(String v) { dnsNames = v; }
public final String getDNSNames() { return dnsNames; }
public final void setAlpn(String v) { alpn = v; }
public final String getAlpn() { return alpn; }
public final void setAlpnKnown(boolean v) { alpnKnown = v; }
public final boolean getAlpnKnown() { return alpnKnown; }
public final void setSpkiSha256(String v) { spkiSha256 = v; }
public final String getSpkiSha256() { return spkiSha256; }
public final void setNotBefore(String v) { notBefore = v; }
public final String getNotBefore() { return notBefore; }
public final void setNotAfter(String v) { notAfter = v; }
public final String getNotAfter() { return notAfter; }
/**
 * Stores the caller's array reference as it is, and getLeaf returns that same reference, so later
 * changes to the array show up in the getter, equals and hashCode.
 */
public final void setLeaf(byte[] v) { leaf = v; }
public final byte[] getLeaf() { return leaf; }
public final void setChainLen(long v) { chainLen = v; }
public final long getChainLen() { return chainLen; }
public final void setProto(String v) { proto = v; }
public final String getProto() { return proto; }
public final void setHandshakeOK(boolean v) { handshakeOK = v; }
public final boolean getHandshakeOK() { return handshakeOK; }
public final void setRttMs(long v) { rttMs = v; }
public final long getRttMs() { return rttMs; }
public final void setRespError(String v) { respError = v; }
public final String getRespError() { return respError; }

/**
 * Compares every value field in declaration order and returns at the first difference. Strings and
 * leaf match when both are null or equal by content, so a null subject differs from an empty one.
 * Example: leaf null on one side and new byte[0] on the other returns false at the leaf check.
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
 * Boxes each value into an array and hashes it with Arrays.hashCode, after first reducing leaf to
 * Arrays.hashCode of its bytes, which is 0 for null and 1 for an empty array. Every setter can
 * change the result, so an instance must not be mutated while it is held in a hash-based
 * collection.
 */
@Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getSubject(), getIssuer(), getCommonName(), getIssuerOrg(), getDNSNames(), getAlpn(), getAlpnKnown(), getSpkiSha256(), getNotBefore(), getNotAfter(), Arrays.hashCode(getLeaf()), getChainLen(), getProto(), getHandshakeOK(), getRttMs(), getRespError()});
}

/**
 * Writes each value as Name:value followed by a comma, including after the last one, so a fresh
 * object ends with RespError:,}.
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
    // Leaf is appended as an object, so the text shows null or the array's type-and-identity form
    // rather than its bytes.
    b.append("Leaf:").append(getLeaf()).append(",");
    b.append("ChainLen:").append(getChainLen()).append(",");
    b.append("Proto:").append(getProto()).append(",");
    b.append("HandshakeOK:").append(getHandshakeOK()).append(",");
    b.append("RttMs:").append(getRttMs()).append(",");
    b.append("RespError:").append(getRespError()).append(",");
    return b.append("}").toString();
}

}
