/*
 * Small static helpers that each bundle a few steps: building message strings, registering
 * algorithm entries on a ConfigurableProvider, and brief ASN.1, elliptic-curve and XMSS-MT setup
 * calls. Several provider helpers append to the caller's StringBuilder, register its full text,
 * and then return a new builder for the next entry. The caller's old builder stays modified and
 * still holds everything written earlier.
 */
package kotlin.text;

import java.io.IOException;
import java.util.HashMap;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.util.Arrays;

public abstract class h {
    public static Object a(CharSequence sequence, int index, Function1 function) {
        // Reads the char at index, boxes it and returns the function's result. index must lie from
        // 0 up to length minus 1, or charAt throws.
        return function.invoke(Character.valueOf(sequence.charAt(index)));
    }

    /**
     * Appends the exception's toString(), its class name plus any message, to whatever the builder
     * already holds and returns the whole text.
     */
    public static String b(Exception exception, StringBuilder sb) {
        sb.append(exception.toString());
        return sb.toString();
    }

    /**
     * The result is the prefix followed by the fully qualified runtime class name, so obj must be
     * non-null.
     */
    public static String c(Object obj, String prefix) {
        return prefix.concat(obj.getClass().getName());
    }

    public static String d(String prefix, IOException exception) {
        return new StringBuilder(prefix).append(exception).toString();
    }

    public static String e(String prefix, ASN1ObjectIdentifier oid) {
        return new StringBuilder(prefix).append(oid).toString();
    }

    public static String f(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return new StringBuilder(prefix).append(oid).append(suffix).toString();
    }

    public static String g(String prefix, CipherParameters parameters) {
        return prefix.concat(parameters.getClass().getName());
    }

    public static String h(ASN1Sequence sequence, StringBuilder sb) {
        sb.append(sequence.size());
        return sb.toString();
    }

    /**
     * Registers key with value, then returns the other two strings joined. The registration and
     * the returned text do not depend on each other.
     */
    public static String i(ConfigurableProvider provider, String key, String value, String first, String second) {
        provider.addAlgorithm(key, value);
        return first + second;
    }

    /**
     * The builder's entire content, including text that was in it before, becomes the value for
     * key. The caller gets back an empty builder.
     */
    public static StringBuilder j(StringBuilder sb, String first, String second, ConfigurableProvider provider, String key) {
        sb.append(first);
        sb.append(second);
        provider.addAlgorithm(key, sb.toString());
        return new StringBuilder();
    }

    /**
     * Works like j, but appends one part and seeds the returned builder with next.
     */
    public static StringBuilder k(StringBuilder sb, String part, ConfigurableProvider provider, String key, String next) {
        sb.append(part);
        provider.addAlgorithm(key, sb.toString());
        return new StringBuilder().append(next);
    }

    /**
     * Uses the three-argument addAlgorithm, which also ties oid to the registered entry.
     */
    public static StringBuilder l(StringBuilder sb, String part, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        sb.append(part);
        provider.addAlgorithm(key, oid, sb.toString());
        return new StringBuilder();
    }

    /**
     * Here the built text is the key rather than the value. For example, prefix "P." plus OID
     * 1.2.3 gives the key "P.1.2.3".
     */
    public static StringBuilder m(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value, String next) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), value);
        return new StringBuilder(next);
    }

    public static StringBuilder n(ConfigurableProvider provider, String key, String value, String next) {
        provider.addAlgorithm(key, value);
        return new StringBuilder(next);
    }

    public static StringBuilder o(ConfigurableProvider provider, String key, String value, String next, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(key, oid, value);
        return new StringBuilder().append(next);
    }

    /**
     * FlowKt.noImpl() runs first, and the exception object is only built if that call returns.
     */
    public static KotlinNothingValueException p() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }

    /**
     * Packs every element collected so far into one DER sequence added to target. It returns a new
     * empty vector so the caller can start the next group.
     */
    public static ASN1EncodableVector q(ASN1EncodableVector vector, ASN1EncodableVector target) {
        target.add(new DERSequence(vector));
        return new ASN1EncodableVector();
    }

    /**
     * intern() gives back a shared instance where one already exists for the same identifier.
     */
    public static ASN1ObjectIdentifier r(String oid) {
        return new ASN1ObjectIdentifier(oid).intern();
    }

    /**
     * Computes element squared plus first plus second in the element's field. For example, in the
     * prime field with p = 7, element 3, first 1 and second 2 give 9 + 1 + 2 = 12, which reduces
     * to 5.
     */
    public static ECFieldElement s(ECFieldElement element, ECFieldElement first, ECFieldElement second) {
        return element.square().add(first).add(second);
    }

    public static void t(int height, int layers, ASN1ObjectIdentifier digest, HashMap map, Integer key) {
        // HashMap.put replaces any earlier parameter set stored under the same key.
        map.put(key, new XMSSMTParameters(height, layers, digest));
    }

    public static void u(StringBuilder sb, String first, String second, ConfigurableProvider provider, String key) {
        sb.append(first);
        sb.append(second);
        provider.addAlgorithm(key, sb.toString());
    }

    public static void v(StringBuilder sb, String part, ConfigurableProvider provider, String key) {
        sb.append(part);
        provider.addAlgorithm(key, sb.toString());
    }

    public static void w(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), value);
    }

    public static void x(ConfigurableProvider provider, String first, String second, String key, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(key, oid, first + second);
    }

    /**
     * The element at index is read as an octet string and its bytes are copied, so changing the
     * returned array leaves the sequence untouched.
     */
    public static byte[] y(ASN1Sequence sequence, int index) {
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
    }

    /**
     * Produces the same content as m, but starts the returned builder empty and then appends next.
     */
    public static StringBuilder z(StringBuilder sb, String value, ConfigurableProvider provider, String next, ASN1ObjectIdentifier oid) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), value);
        return new StringBuilder().append(next);
    }
}
