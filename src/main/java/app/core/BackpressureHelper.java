/*
 * Collects unrelated static helpers: reflection type utilities, reactive request counting on an
 * AtomicLong, argument checks, builders for method and parameter errors, Android device and
 * navigation queries, and a decrypt wrapper. The type helpers work together. getMapType calls
 * getSupertype to find the Map supertype, then calls resolve to substitute type variables from the
 * context type. resolve itself calls getSupertype for each variable. addRequested and produced
 * share a counter in which Long.MAX_VALUE means unbounded and is never changed. The Android
 * helpers read App.instance, which must be initialised before they run, and the instance methods
 * implement ViewActionListener with empty bodies.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.UserManager;
import android.util.Log;
import android.view.View;

import com.example.edcationcloud.App;
import com.example.edcationcloud.server.MainServer;
import com.google.gson.internal.GsonTypes;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BackpressureHelper implements ViewActionListener {
   public static final Base32Encoder NO_DECISION = new Base32Encoder("NO_DECISION", 3);
   public static final ModeAction DEFAULT_ACTION = new ModeAction(1);
   public static final ModeFunction DEFAULT_FUNCTION = new ModeFunction(14);
   public static final ModeHandler DEFAULT_HANDLER = new ModeHandler(15);
   public static final ModeProvider DEFAULT_PROVIDER = new ModeProvider(15);
   /**
    * Shared zero-length Type array, so callers can use an empty type list without allocating one.
    */
   public static final Type[] NO_TYPES = new Type[0];

   /**
    * Matches by isInstance, so an annotation whose type is a subtype of annotationClass also
    * counts; an empty array gives false.
    */
   public static boolean hasAnnotation(Annotation[] annotations, Class<?> annotationClass) {
      int count = annotations.length;

      for (int i = 0; i < count; ++i) {
         if (annotationClass.isInstance(annotations[i])) {
            return true;
         }
      }

      return false;
   }

   /**
    * Formats the message with String.format, then appends a new line and "for method" followed by
    * the declaring class's simple name and the method name, e.g. "bad value\n    for method
    * Api.get"; cause may be null.
    */
   public static IllegalArgumentException methodError(Method method, Exception cause, String format, Object... args) {
      String message = String.format(format, args);
      return new IllegalArgumentException(StringFormat.startWith(message, "\n    for method ")
              .append(method.getDeclaringClass().getSimpleName()).append(".").append(method.getName()).toString(), cause);
   }

   public static IllegalArgumentException parameterError(Method method, int index, String format, Object... args) {
      // index is zero-based but shown one-based: index 0 appends " (parameter #1)" to the format
      // before the arguments are applied.
      return methodError(method, null, StringFormat.startWith(format, " (parameter #").append(index + 1).append(")").toString(), args);
   }

   public static IllegalArgumentException parameterErrorWithCause(Method method, Exception cause, int index, String format, Object... args) {
      // Same as parameterError, but keeps cause as the exception's cause.
      return methodError(method, cause, StringFormat.startWith(format, " (parameter #").append(index + 1).append(")").toString(), args);
   }

   public static final boolean allowsRequestBody(String httpMethod) {
      boolean allowed;
      // The comparison is case-sensitive: only exact "GET" and "HEAD" give false, so "get" or
      // "POST" give true.
      if (!httpMethod.equals("GET") && !httpMethod.equals("HEAD")) {
         allowed = true;
      } else {
         allowed = false;
      }

      return allowed;
   }

   /**
    * Subtracts n from the outstanding request count in a compare-and-set retry loop, so concurrent
    * callers do not lose each other's updates.
    */
   public static void produced(AtomicLong requested, long n) {
      long current;
      long remaining;
      do {
         current = requested.get();
         // Long.MAX_VALUE marks an unbounded request and is left unchanged.
         if (current == Long.MAX_VALUE) {
            return;
         }

         remaining = current - n;
         // Producing more than was requested is reported through RxJavaPlugins.onError and then
         // clamped: requested 5 and n 7 give -2, which is reported, and 0 is stored.
         if (remaining < 0L) {
            RxJavaPlugins.onError(new IllegalStateException(StringFormat.formatLongValue("More produced than requested: ", remaining)));
            remaining = 0L;
         }
      } while (!requested.compareAndSet(current, remaining));

   }

   /**
    * Substitutes type variables in toResolve with the actual arguments found in context, whose raw
    * class is contextRawType. Arrays, parameterized types and wildcards are rebuilt only when a
    * part changed; otherwise the same instance is returned. Example: context ArrayList<String> and
    * the variable E of List give String.
    */
   public static Type resolve(Type context, Class<?> contextRawType, Type toResolve) {
      // Follows chains of variables: a variable that resolves to another variable is resolved
      // again, until it resolves to itself or to a non-variable.
      while (true) {
         if (!(toResolve instanceof TypeVariable)) {
            break;
         }

         TypeVariable<?> typeVariable = (TypeVariable<?>) toResolve;
         GenericDeclaration declaration = typeVariable.getGenericDeclaration();
         Class<?> declaredByRaw;
         if (declaration instanceof Class) {
            declaredByRaw = (Class<?>) declaration;
         } else {
            // Variables declared by methods or constructors cannot be looked up in a supertype, so
            // they stay unresolved.
            declaredByRaw = null;
         }

         Type resolved;
         resolveVariable: {
            if (declaredByRaw != null) {
               Type declaredBy = getSupertype(context, contextRawType, declaredByRaw);
               // If the declaring class is reached only as a raw Class with no arguments, the
               // variable stays as it is.
               if (declaredBy instanceof ParameterizedType) {
                  TypeVariable<?>[] typeParameters = declaredByRaw.getTypeParameters();
                  for (int index = 0; index < typeParameters.length; index++) {
                     if (typeVariable.equals(typeParameters[index])) {
                        resolved = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                        break resolveVariable;
                     }
                  }
                  // Reached only if the variable is not among its own declaring class's type
                  // parameters.
                  throw new NoSuchElementException();
               }
            }

            resolved = typeVariable;
         }

         // Getting the same variable back means nothing could be substituted; returning here stops
         // the loop from running forever.
         if (resolved == typeVariable) {
            return resolved;
         }

         toResolve = resolved;
      }

      if (toResolve instanceof Class) {
         Class<?> original = (Class<?>) toResolve;
         if (original.isArray()) {
            Class<?> componentType = original.getComponentType();
            Type newComponentType = resolve(context, contextRawType, componentType);
            // The identity check keeps the original array class when its component did not change.
            if (componentType == newComponentType) {
               return original;
            }

            return GsonTypes.arrayOf(newComponentType);
         }
      }

      if (toResolve instanceof GenericArrayType) {
         GenericArrayType original = (GenericArrayType) toResolve;
         Type componentType = original.getGenericComponentType();
         Type newComponentType = resolve(context, contextRawType, componentType);
         if (componentType == newComponentType) {
            return original;
         }

         return GsonTypes.arrayOf(newComponentType);
      }

      if (toResolve instanceof ParameterizedType) {
         ParameterizedType original = (ParameterizedType) toResolve;
         Type ownerType = original.getOwnerType();
         // The owner is null for top-level types; resolve on null fails every instanceof check and
         // returns null.
         Type newOwnerType = resolve(context, contextRawType, ownerType);
         boolean changed = newOwnerType != ownerType;

         Type[] arguments = original.getActualTypeArguments();
         int count = arguments.length;
         for (int index = 0; index < count; index++) {
            Type resolvedArgument = resolve(context, contextRawType, arguments[index]);
            if (resolvedArgument != arguments[index]) {
               if (!changed) {
                  // Clones before the first write, so the original argument array is left
                  // untouched and unchanged types need no copy.
                  arguments = arguments.clone();
                  changed = true;
               }

               arguments[index] = resolvedArgument;
            }
         }

         if (changed) {
            return GsonTypes.newParameterizedTypeWithOwner(newOwnerType, (Class<?>) original.getRawType(), arguments);
         }

         return original;
      }

      if (toResolve instanceof WildcardType) {
         WildcardType original = (WildcardType) toResolve;
         Type[] lowerBounds = original.getLowerBounds();
         Type[] upperBounds = original.getUpperBounds();
         // Only a single lower bound (? super X) or a single upper bound (? extends X) is
         // resolved, and a lower bound is checked first.
         if (lowerBounds.length == 1) {
            Type lowerBound = resolve(context, contextRawType, lowerBounds[0]);
            if (lowerBound != lowerBounds[0]) {
               return GsonTypes.supertypeOf(lowerBound);
            }
         } else if (upperBounds.length == 1) {
            Type upperBound = resolve(context, contextRawType, upperBounds[0]);
            if (upperBound != upperBounds[0]) {
               return GsonTypes.subtypeOf(upperBound);
            }
         }
      }

      return toResolve;
   }

   /**
    * Starts MainServer with the extra mdm_init_finished set to true; App.instance must be set
    * before this runs.
    */
   public static void sendMdmInitFinishedMsg() {
      System.out.println("MainServer sendMdmInitFinishedMsg()~~~~");
      Intent intent = new Intent(App.instance, MainServer.class);
      intent.putExtra("mdm_init_finished", true);
      App.instance.startService(intent);
   }

   /**
    * Rethrows errors the caller should not swallow; any other throwable returns normally so the
    * caller can handle it.
    */
   public static void throwIfFatal(Throwable error) {
      if (error instanceof VirtualMachineError) {
         throw (VirtualMachineError)error;
      } else if (error instanceof ThreadDeath) {
         throw (ThreadDeath)error;
      } else if (error instanceof LinkageError) {
         throw (LinkageError)error;
      }
   }

   /**
    * When the continuation's own toString throws, falls back to its class name plus identity hash;
    * Result.Failure only marks that failure here.
    */
   public static final String safeToString(Continuation continuation) {
      if (continuation instanceof DispatchedContinuation) {
         return continuation.toString();
      } else {
         Object result;
         try {
            result = continuation + "@" + identityHexString(continuation);
         } catch (Throwable e) {
            result = new Result.Failure(e);
         }

         if (result instanceof Result.Failure) {
            StringBuilder builder = new StringBuilder();
            Class<?> continuationClass = continuation.getClass();
            builder.append(continuationClass.getName());
            builder.append("@");
            builder.append(identityHexString(continuation));
            result = builder.toString();
         }

         return (String)result;
      }
   }

   /**
    * A Class gives its binary name, e.g. java.util.Map$Entry, rather than the generic form that
    * toString produces.
    */
   public static String typeName(Type type) {
      String name;
      if (type instanceof Class) {
         name = ((Class<?>)type).getName();
      } else {
         name = type.toString();
      }

      return name;
   }

   // The key bytes serve as both key and IV.
   public static String decrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
           BadPaddingException, IllegalBlockSizeException {
      byte[] key = CipherKeys.keyBytes();
      SymmetricCipher cipher = new SymmetricCipher();
      cipher.init(key, key);
      byte[] plain = cipher.decrypt(data);
      // Decoded with the platform default charset.
      return new String(plain);
   }

   /**
    * Adds n with saturation in a compare-and-set loop; once the count is Long.MAX_VALUE it stays
    * there and nothing is written.
    */
   public static void addRequested(AtomicLong requested, long n) {
      while (true) {
         long current = requested.get();
         if (current != Long.MAX_VALUE) {
            long updated = saturatedAdd(current, n);
            if (!requested.compareAndSet(current, updated)) continue;
         }

         return;
      }
   }

   /**
    * Clamps positive overflow: Long.MAX_VALUE - 1 plus 5 wraps to a negative number and becomes
    * Long.MAX_VALUE. For non-negative a and b, a negative sum can only come from overflow.
    */
   public static long saturatedAdd(long a, long b) {
      long sum = a + b;
      return sum < 0L ? Long.MAX_VALUE : sum;
   }

   /**
    * Throws if value already has a backingList. Otherwise it prepares value and marks it started,
    * then returns RequestState.EMPTY instead of value when requested is zero or less.
    */
   public static RequestState markStarted(RequestState value) {
      if (value.backingList != null) {
         throw new IllegalStateException();
      } else {
         value.prepare();
         value.started = true;
         return value.requested > 0 ? value : RequestState.EMPTY;
      }
   }

   public static void checkArgument(String message, boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   public static void checkNotNull(Object value) {
      requireNonNull(value, "Argument must not be null");
   }

   public static void requireNonNull(Object value, String message){

      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * Rejects primitive classes such as int.class; wrapper classes such as Integer.class and
    * non-Class types pass.
    */
   public static void checkNotPrimitive(Type type) {
      if (type instanceof Class && ((Class<?>)type).isPrimitive()) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Null and blank text, e.g. "  ", become ""; any other text is returned as it is, without
    * trimming.
    */
   public static String emptyIfNull(CharSequence text) {
      String result;
      if (text != null && !StringsKt.isBlank(text)) {
         result = text.toString();
      } else {
         result = "";
      }

      return result;
   }

   /**
    * other matches if it equals descriptor, or if it equals the trimmed text inside one outer pair
    * of parentheses that spans the whole descriptor. Example: "( foo )" matches "foo", but
    * "(a)(b)" does not, because the first ')' closes the outer pair before the end.
    */
   public static boolean matchesDescriptor(String descriptor, String other) {
      if (descriptor.equals(other)) {
         return true;
      } else if (descriptor.length() == 0) {
         return false;
      } else {
         int parenthesisLevel = 0;
         int i = 0;

         for(int indexOfLeftParentheses = i; indexOfLeftParentheses < descriptor.length(); ++indexOfLeftParentheses) {
            char ch = descriptor.charAt(indexOfLeftParentheses);
            // i always equals the loop index, so this only rejects a first character other than
            // '('.
            if (i == 0 && ch != '(') {
               return false;
            }

            if (ch == '(') {
               ++parenthesisLevel;
            } else if (ch == ')') {
               --parenthesisLevel;
               if (parenthesisLevel == 0 && i != descriptor.length() - 1) {
                  return false;
               }
            }

            ++i;
         }

         // Unbalanced parentheses, e.g. "((a)", give false.
         return parenthesisLevel == 0 ? Intrinsics.areEqual(StringsKt.trim(descriptor.substring(1, descriptor.length() - 1)).toString(), other) : false;
      }
   }

   /**
    * Compares generic types by structure rather than by the identity of their implementations.
    * Classes use equals. Parameterized types compare owner, raw type and arguments; generic arrays
    * compare their components; wildcards compare both bound arrays; type variables compare
    * declaring element and name. Mismatched kinds give false.
    */
   public static boolean typesEqual(Type a, Type b) {
      if (a == b) {
         return true;
      } else if (a instanceof Class) {
         return a.equals(b);
      } else {
         Type[] upperBounds;
         Type first;
         Type second;
         if (a instanceof ParameterizedType) {
            if (b instanceof ParameterizedType) {
               first = ((ParameterizedType)a).getOwnerType();
               second = ((ParameterizedType)b).getOwnerType();
               return (first == second || first != null && first.equals(second)) && ((ParameterizedType)a).getRawType().equals(((ParameterizedType)b).getRawType()) && Arrays.equals(((ParameterizedType)a).getActualTypeArguments(), ((ParameterizedType)b).getActualTypeArguments());
            }
         } else if (a instanceof GenericArrayType) {
            if (b instanceof GenericArrayType) {
               first = ((GenericArrayType)a).getGenericComponentType();
               second = ((GenericArrayType)b).getGenericComponentType();
               return typesEqual(first, second);
            }
         } else if (a instanceof WildcardType) {
            if (b instanceof WildcardType) {
               upperBounds = ((WildcardType)a).getUpperBounds();
               WildcardType wildcardB = (WildcardType)b;
               return Arrays.equals(upperBounds, wildcardB.getUpperBounds()) && Arrays.equals(((WildcardType)a).getLowerBounds(), wildcardB.getLowerBounds());
            }
         } else if (a instanceof TypeVariable) {
            if (b instanceof TypeVariable) {
               if (((TypeVariable<?>)a).getGenericDeclaration() == ((TypeVariable<?>)b).getGenericDeclaration() && ((TypeVariable<?>)a).getName().equals(((TypeVariable<?>)b).getName())) {
                  return true;
               }
            }
         }
         return false;
      }
   }

   /**
    * Returns the code of the first check that matches, in this order: HatExitCheck reports an exit
    * (7), screen not interactive (3), user locked (1), charging (6). Otherwise the battery
    * capacity decides: above 30 percent gives 0, and 30 or below gives 5.
    */
   public static int getDeviceStatus() {
      if (HatExitCheck.isHatExited(ParentModeManagerCompanion.instance)) {
         return 7;
      } else if (!((PowerManager)App.instance.getSystemService(Context.POWER_SERVICE)).isInteractive()) {
         return 3;
      } else if (!((UserManager)App.instance.getSystemService(Context.USER_SERVICE)).isUserUnlocked()) {
         return 1;
      } else if (((BatteryManager)App.instance.getSystemService(Context.BATTERY_SERVICE)).isCharging()) {
         return 6;
      } else {
         return ((BatteryManager)App.instance.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) > 30 ? 0 : 5;
      }
   }

   /**
    * Walks from rawType toward toResolve and returns toResolve's generic form as written in the
    * hierarchy, e.g. List<E> for ArrayList and List. Returns toResolve itself when rawType does
    * not reach it.
    */
   public static Type getSupertype(Type context, Class<?> rawType, Class<?> toResolve) {
      if (toResolve == rawType) {
         return context;
      } else {
         // Direct interfaces are checked first, then the search recurses through any interface
         // that extends toResolve.
         if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            int count = interfaces.length;

            for (int i = 0; i < count; i++) {
               Class<?> candidate = interfaces[i];
               if (candidate == toResolve) {
                  return rawType.getGenericInterfaces()[i];
               }

               if (toResolve.isAssignableFrom(candidate)) {
                  return getSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
               }
            }
         }

         // Climbs the superclass chain up to Object; interfaces of superclasses are reached
         // through the recursive call.
         if (!rawType.isInterface()) {
            Class<?> current = rawType;
            Class<?> superclass;

            for (; current != Object.class; current = superclass) {
               superclass = current.getSuperclass();
               if (superclass == toResolve) {
                  return current.getGenericSuperclass();
               }

               if (toResolve.isAssignableFrom(superclass)) {
                  return getSupertype(current.getGenericSuperclass(), superclass, toResolve);
               }
            }
         }

         return toResolve;
      }
   }

   /**
    * Uses the identity hash, so an overridden hashCode has no effect.
    */
   public static final String identityHexString(Object value){

      return Integer.toHexString(System.identityHashCode(value));
   }

   /**
    * A wildcard is replaced by its first upper bound: for List<? extends Number>, index 0 gives
    * Number, and for List<?> it gives Object.
    */
   public static Type getTypeArgument(int index, ParameterizedType parameterizedType) {
      Type[] typeArguments = parameterizedType.getActualTypeArguments();
      if (index >= 0 && index < typeArguments.length) {
         Type typeArgument = typeArguments[index];
         return typeArgument instanceof WildcardType ? ((WildcardType)typeArgument).getUpperBounds()[0] : typeArgument;
      } else {
         throw new IllegalArgumentException(StringFormat.surround(index, "Index ", " not in range [0,")
                 .append(typeArguments.length).append(") for ").append(parameterizedType).toString());
      }
   }

   /**
    * Prefers the Activity's own parent intent, then falls back to the manifest. The result targets
    * the parent activity as a main launcher intent when that parent has no parent of its own.
    */
   public static Intent getParentActivityIntent(Activity componentContext) {
      Intent parentIntent = componentContext.getParentActivityIntent();
      if (parentIntent != null) return parentIntent;
      String parentActivity;

      try {
         parentActivity = getParentActivityName(componentContext, componentContext.getComponentName());
      } catch (PackageManager.NameNotFoundException e) {
         throw new IllegalArgumentException(e);
      }

      if (parentActivity == null) return null;

      ComponentName target =
              new ComponentName(componentContext, parentActivity);

      try {
         String granParent = getParentActivityName(componentContext, target);
         if (granParent == null) return Intent.makeMainActivity(target);
         return new Intent().setComponent(target);

      } catch (PackageManager.NameNotFoundException e) {
         // A parent name that cannot be found only logs and yields null.
         Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '"
                 + parentActivity + "' in manifest");
         return null;
      }
   }

   /**
    * Like getParentActivityIntent but for any component: the parent is resolved within
    * componentName's package, and lookup failures propagate to the caller.
    */
   public static Intent getParentIntent(Activity componentContext, ComponentName componentName) throws PackageManager.NameNotFoundException {
      String parentActivity = getParentActivityName(componentContext, componentName);
      if (parentActivity == null) return null;

      ComponentName target =
              new ComponentName(componentName.getPackageName(), parentActivity);

      String granParent = getParentActivityName(componentContext, target);
      if (granParent == null) return Intent.makeMainActivity(target);
      return new Intent().setComponent(target);
   }

   public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
      // The flags include disabled components and every direct-boot state, so the lookup also
      // finds components that are disabled or not direct-boot aware.
      ActivityInfo activityInfo = context.getPackageManager()
              .getActivityInfo(componentName, PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.MATCH_DIRECT_BOOT_AUTO | PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE);

      // The manifest parentActivityName attribute takes precedence over the support-library
      // meta-data.
      String direct = activityInfo.parentActivityName;
      if (direct != null) return direct;

      if (activityInfo.metaData == null) return null;

      String raw = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY");
      if (raw == null) return null;

      // A relative name such as ".Main" gets the context's package name prepended.
      if (raw.charAt(0) == '.') return context.getPackageName() + raw;
      return raw;
   }

   /**
    * Reduces a Type to its Class. Type variables give Object, and wildcards give their first upper
    * bound. A generic array gives an array class of its component's raw type, e.g. List<String>[]
    * gives List[].class by way of a zero-length array.
    */
   public static Class<?> getRawType(Type type) {
      Class<?> rawType;
      if (type instanceof Class) {
         rawType = (Class<?>)type;
      } else if (type instanceof ParameterizedType) {
         Type parameterizedRaw = ((ParameterizedType)type).getRawType();
         if (!(parameterizedRaw instanceof Class)) {
            throw new IllegalArgumentException();
         }

         rawType = (Class<?>)parameterizedRaw;
      } else if (type instanceof GenericArrayType) {
         rawType = Array.newInstance(getRawType(((GenericArrayType)type).getGenericComponentType()), 0).getClass();
      } else if (type instanceof TypeVariable) {
         rawType = Object.class;
      } else {
         if (!(type instanceof WildcardType)) {
            StringBuilder message = new StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <");
            message.append(type);
            message.append("> is of type ");
            message.append(type.getClass().getName());
            throw new IllegalArgumentException(message.toString());
         }

         rawType = getRawType(((WildcardType)type).getUpperBounds()[0]);
      }

      return rawType;
   }

   public static final int getScreenHeight(App app) {
      // Reads the pixel size from the resources' current display metrics.
      return app.getResources().getDisplayMetrics().heightPixels;
   }

   public static final int getScreenWidth(Context ctx) {
      return ctx.getResources().getDisplayMetrics().widthPixels;
   }

   /**
    * Finds how clz implements Map and resolves its type arguments against type: HashMap<String,
    * Integer> gives Map<String, Integer>. A class that is not a Map throws.
    */
   public static Type getMapType(Type type, Class<?> clz) {
      if (!Map.class.isAssignableFrom(clz)) {
         throw new IllegalArgumentException();
      } else {
         Type superType;
         Type target;
         superType = getSupertype(type, clz, Map.class);
         target = resolve(type, clz, superType);
         return target;
      }
   }

   /**
    * Any wildcard counts as containing a variable, whatever its bounds, and a plain Class never
    * does. Null and unknown Type kinds throw.
    */
   public static boolean containsTypeVariable(Type type) {
      if (type instanceof Class) {
         return false;
      }

      if (type instanceof ParameterizedType) {
         Type[] arguments = ((ParameterizedType)type).getActualTypeArguments();
         for (Type argument : arguments) {
            if (containsTypeVariable(argument)) {
               return true;
            }
         }
         return false;
      }

      if (type instanceof GenericArrayType) {
         return containsTypeVariable(((GenericArrayType)type).getGenericComponentType());
      }

      if (type instanceof TypeVariable) {
         return true;
      }

      if (!(type instanceof WildcardType)) {
         String typeClassName = type == null ? "null" : type.getClass().getName();
         throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type
                 + "> is of type " + typeClassName);
      }

      return true;
   }

   /**
    * Both listener callbacks do nothing.
    */
   @Override
   public void onClick(View v) { }

   @Override
   public void onExit() {

   }
}
