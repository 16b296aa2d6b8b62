/*
 * Static helpers of three kinds: string concatenation for log and label text, registration of
 * algorithm entries on a BouncyCastle ConfigurableProvider, and small ASN.1 and EC field steps.
 * Lookups that turn small int codes into constant names sit alongside them. Builder helpers either
 * return a fresh builder or append to the caller's one, so callers can chain several registrations
 * through one StringBuilder.
 */
package app.core;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.jcajce.provider.asymmetric.EC;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;

public abstract class TextFormat {

   // The attributes that BouncyCastle's EC provider registers with each EC algorithm; EC keeps its
   // own map private.
   private static final Map<String, String> EC_ATTRIBUTES = new HashMap<>();

   static {
      EC_ATTRIBUTES.put("SupportedKeyClasses", "java.security.interfaces.ECPublicKey|java.security.interfaces.ECPrivateKey");
      EC_ATTRIBUTES.put("SupportedKeyFormats", "PKCS#8|X.509");
   }

   /**
    * Shifts value by offset, scales it and adds base; for example value 5, offset 1, scale 2 and
    * base 3 give 11.
    */
   public static float lerpScaled(float value, float offset, float scale, float base) {
      return (value - offset) * scale + base;
   }

   /**
    * As in every helper here that starts a StringBuilder from a string, the prefix must be
    * non-null; for example 3, "a", "b" gives "a3b".
    */
   public static String concatWithInt(int value, String prefix, String suffix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(value);
      sb.append(suffix);
      return sb.toString();
   }

   /**
    * A null fragment is appended as the text null, a non-null one through its toString.
    */
   public static String concatWithFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(fragment);
      sb.append(suffix);
      return sb.toString();
   }

   public static String concatWithException(String prefix, Throwable exception) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(exception);
      return sb.toString();
   }

   public static String concat(String first, String second) {
      return new StringBuilder(first).append(second).toString();
   }

   public static String concat(String first, String second, String third, String fourth) {
      return new StringBuilder(first).append(second).append(third).append(fourth).toString();
   }

   public static String concatWithSpec(String prefix, AlgorithmParameterSpec spec) {
      return new StringBuilder(prefix).append(spec).toString();
   }

   public static String concatWithList(String prefix, ArrayList list) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(list);
      return sb.toString();
   }

   public static String concat(String prefix, ASN1ObjectIdentifier oid, String suffix) {
      return new StringBuilder(prefix).append(oid).append(suffix).toString();
   }

   public static String concatWithBoolean(String prefix, boolean value) {
      return new StringBuilder(prefix).append(value).toString();
   }

   /**
    * Appends to the caller's builder, so that builder keeps the new text after the call.
    */
   public static String finishWithInt(StringBuilder builder, int value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * The registration and the returned prefix-plus-oid string are independent of each other.
    */
   public static String addAlgorithmAndPrefix(ConfigurableProvider provider, String key, String className, String prefix,
         ASN1ObjectIdentifier oid) {
      provider.addAlgorithm(key, className);
      return new StringBuilder(prefix).append(oid).toString();
   }

   public static StringBuilder buildWithInts(String prefix, int firstValue, String middle, int secondValue, String suffix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(firstValue);
      sb.append(middle);
      sb.append(secondValue);
      sb.append(suffix);
      return sb;
   }

   /**
    * The caller's builder gets first and second appended, and its whole content becomes the class
    * name. For example, a builder holding "p." with "A" and "B" registers key as "p.AB". A new
    * empty builder is returned for the next entry.
    */
   public static StringBuilder appendAddAlgorithmAndRenew(String first, String second, String key, StringBuilder builder,
         ConfigurableProvider provider) {
      builder.append(first);
      builder.append(second);
      provider.addAlgorithm(key, builder.toString());
      return new StringBuilder();
   }

   /**
    * Both entries get the same static attribute map, which is also returned.
    */
   public static Map addEcAlgorithms(String key, String className, ConfigurableProvider provider, String secondKey, String secondClassName) {
      provider.addAlgorithm(key, className, EC_ATTRIBUTES);
      provider.addAlgorithm(secondKey, secondClassName, EC_ATTRIBUTES);
      return EC_ATTRIBUTES;
   }

   /**
    * Wraps elements in a DER sequence, adds it to target and returns a new empty vector for
    * collecting the next sequence's elements.
    */
   public static ASN1EncodableVector addDerSequence(ASN1EncodableVector elements, ASN1EncodableVector target) {
      target.add(new DERSequence(elements));
      return new ASN1EncodableVector();
   }

   /**
    * Computes a squared plus b plus c in a's field.
    */
   public static ECFieldElement squareAddAll(ECFieldElement a, ECFieldElement b, ECFieldElement c) {
      return a.square().add(b).add(c);
   }

   /**
    * Like appendAddAlgorithmAndRenew, but the caller keeps using the same builder.
    */
   public static void appendAndAddAlgorithm(String first, String second, String key, StringBuilder builder,
         ConfigurableProvider provider) {
      builder.append(first);
      builder.append(second);
      provider.addAlgorithm(key, builder.toString());
   }

   public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   /**
    * The builder's content after the oid is appended is used as the algorithm key.
    */
   public static void appendOidAndAddAlgorithm(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider,
         String className) {
      builder.append(oid);
      provider.addAlgorithm(builder.toString(), className);
   }

   /**
    * The class name is prefix and suffix joined; the entry is registered under type for the given
    * oid.
    */
   public static void addOidAlgorithm(ConfigurableProvider provider, String prefix, String suffix, String type,
         ASN1ObjectIdentifier oid) {
      provider.addAlgorithm(type, oid, prefix + suffix);
   }

   /**
    * Reads element index of the sequence as an octet string and returns its bytes; an index out of
    * range or an element of another type makes the library throw.
    */
   public static byte[] octetsAt(ASN1Sequence seq, int index) {
      return ASN1OctetString.getInstance(seq.getObjectAt(index)).getOctets();
   }

   /**
    * Codes 1 to 9 map to names; any other code throws a NullPointerException through throw null.
    */
   public static String positionName(int position) {
      switch (position) {
         case 1: return "NONE";
         case 2: return "LEFT";
         case 3: return "TOP";
         case 4: return "RIGHT";
         case 5: return "BOTTOM";
         case 6: return "BASELINE";
         case 7: return "CENTER";
         case 8: return "CENTER_X";
         case 9: return "CENTER_Y";
         default: throw null;
      }
   }

   /**
    * Codes 1 to 6 map to names; other codes give the text null, not a null reference.
    */
   public static String stageName(int stage) {
      switch (stage) {
         case 1: return "INITIALIZE";
         case 2: return "RESOURCE_CACHE";
         case 3: return "DATA_CACHE";
         case 4: return "SOURCE";
         case 5: return "ENCODE";
         case 6: return "FINISHED";
         default: return "null";
      }
   }

   /**
    * Same rule as stageName, over codes 1 to 10.
    */
   public static String tokenName(int token) {
      switch (token) {
         case 1: return "BEGIN_ARRAY";
         case 2: return "END_ARRAY";
         case 3: return "BEGIN_OBJECT";
         case 4: return "END_OBJECT";
         case 5: return "NAME";
         case 6: return "STRING";
         case 7: return "NUMBER";
         case 8: return "BOOLEAN";
         case 9: return "NULL";
         case 10: return "END_DOCUMENT";
         default: return "null";
      }
   }
}
