/*
 * Kotlin function reference whose invoke does one of two jobs, chosen by kind. Kind 0 runs
 * application start-up on an App receiver. Any other kind builds the Room database held by a
 * DatabaseHolder receiver if it is not built yet. equals and hashCode compare name, signature and
 * owner, with equals also checking flags, arity and receiver, so two references to the same
 * function on equal receivers compare equal.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.baidu.location.LocationClient;
import com.example.edcationcloud.App;
import com.example.edcationcloud.database.AppDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

public final class LambdaReference extends FunctionReferenceImpl implements Function0 {
   /**
    * Selects the body of invoke: 0 for start-up, anything else for the database.
    */
   public final int kind;
   public final int arity;
   /**
    * Always 0, since only the constructor assigns it; equals still compares it.
    */
   public final int flags;
   // The reflected form, made on first use (without kotlin-reflect it is this reference itself).
   public Object reflected;

   /**
    * Passes 0 flags to the base and keeps kind, arity and flags locally for equals and getArity.
    */
   public LambdaReference(int arity, Object receiver, Class owner, String name, String signature, int kind) {
      super(arity, receiver, owner, name, signature, 0);
      this.kind = kind;
      this.arity = arity;
      this.flags = 0;
   }

   public final KFunction toReflected() {
      return Reflection.function(this);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(other instanceof LambdaReference) {
            LambdaReference reference = (LambdaReference)other;
            if(this.getName().equals(reference.getName()) && this.getSignature().equals(reference.getSignature()) && this.flags == reference.flags && this.arity == reference.arity && this.receiver.equals(reference.receiver) && this.getOwner().equals(reference.getOwner())) {
               return true;
            }

            return false;
         }

         if(other instanceof LambdaReference) {
            Object reflected;
            if(this.reflected == null) {
               this.toReflected();
               this.reflected = this;
               reflected = this;
            } else {
               reflected = this.reflected;
            }

            result = other.equals(reflected);
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   /**
    * Built from the same owner, name and signature that equals compares, so equal references hash
    * alike.
    */
   @Override
   public final int hashCode() {
      this.getOwner();
      // Example: owner hash h gives combineHash(h * 31, 31, name), and the signature hash is then
      // added to that.
      int hash = StringFormat.combineHash(this.getOwner().hashCode() * 31, 31, this.getName());
      return this.getSignature().hashCode() + hash;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      // Start-up for kind 0, in order: accepts the location client's privacy consent, plants a log
      // tree, installs the crash handler once, starts background init, creates the database
      // holder, initialises components, registers the close-system-dialogs receiver, and only then
      // sets App.initialized.
      case 0:
         App app = (App)this.receiver;
         LocationClient.setAgreePrivacy(true);
         AppLogTree tree = new AppLogTree();
         if(tree == AppLog.root) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
         }

         ArrayList trees = AppLog.trees;
         // The snapshot array is rebuilt inside the same lock as the list change, so list and
         // array are updated together.
         synchronized(trees) {
            trees.add(tree);
            AppLog.treeArray = (LogTree[])trees.toArray(new LogTree[trees.size()]);
         }

         AppLog.info("Timber initLog");
         AppTask crashTask = new AppTask(app, 24);
         // The initialized flag makes the crash handler install only once per process, even if
         // invoke runs again. The handler runs the main looper again after a main-thread crash.
         synchronized(ScreenUtils.class) {
            if(!ScreenUtils.initialized) {
               ScreenUtils.initialized = true;
               ScreenUtils.crashCallback = crashTask;
               Thread.getDefaultUncaughtExceptionHandler();
               Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
            }
         }

         app.execute(new AppInitTask(app, 1));
         // getInstance is called to create the holder; getClass on the result throws if it is
         // null.
         AppDatabaseHolder.getInstance().getClass();
         app.initComponents();
         AppListener listener = app.appListener;
         IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
         // The flag-taking overload exists from API 33; the receiver is registered as not
         // exported, so other apps cannot deliver broadcasts to it.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(SystemDialogReceiver.INSTANCE, filter, Context.RECEIVER_NOT_EXPORTED);
         } else {
            app.registerReceiver(SystemDialogReceiver.INSTANCE, filter);
         }

         SystemDialogReceiver.INSTANCE.listener = listener;
         App.initialized = true;
         return Unit.INSTANCE;
      default:
         // Builds the database only while the holder's field is null. It allows main-thread
         // queries, adds the shared callback, and drops and recreates tables when a migration is
         // missing. A build failure is printed and leaves the field null, so the next invoke tries
         // again.
         DatabaseHolder holder = (DatabaseHolder)this.receiver;
         if(holder.database == null) {
            try {
               App context = App.instance;
               if(context == null) {
                  context = null;
               }

               if(StringsKt.isBlank("hat_systemlog_db")) {
                  throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
               }

               RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "hat_systemlog_db");
               builder.allowMainThreadQueries();
               builder.addCallback(ScreenUtils.dbCallback);
               builder.fallbackToDestructiveMigration();
               holder.database = builder.build();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Uses the reflected form's text when that form differs from this. Otherwise it names the
    * function, with "<init>" reported as a constructor; for example, a name of run gives "function
    * run (Kotlin reflection is not available)".
    */
   @Override
   public final String toString() {
      Object reflected;
      if(this.reflected == null) {
         this.toReflected();
         this.reflected = this;
         reflected = this;
      } else {
         reflected = this.reflected;
      }

      if(reflected != this) {
         return reflected.toString();
      } else {
         String name = this.getName();
         return "<init>".equals(name)?"constructor (Kotlin reflection is not available)":StringFormat.join("function ", name, " (Kotlin reflection is not available)");
      }
   }
}
