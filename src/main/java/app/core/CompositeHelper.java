/*
 * Multi-role helper whose three generic slots (source, option, extra) are read differently
 * depending on which constructor built it. The stream role rewinds a buffered stream before each
 * image-header read or bitmap decode. The attribute role resolves colors, drawables and fonts from
 * styled attributes until recycleAttributes releases them. The database role reads ViolationData
 * rows, accept saves a bitmap as PNG and reports the path, and bind wraps an inflated app-item
 * layout as a view binding. Every instance method casts the slots, so calling one on an instance
 * built for another role fails the cast.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.example.edcationcloud.data.entity.ViolationData;
import com.example.edcationcloud.database.AppDatabase;
import com.example.edcationcloud.database.AppDatabase_Impl;
import com.hzsoft.rwt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class CompositeHelper implements Transformer, Consumer, ImageDecoder, ViewBinding {
   // Selects the role of this instance; set by the constructor that was used.
   public final int mode;
   /**
    * Generic slots typed by role: in the stream role source is a StreamReader, option the
    * ArrayPool and extra the parser list; in the attribute role source is the Context and option
    * the TypedArray.
    */
   public Object source;
   public Object option;
   public Object extra;

   /**
    * Sets only the mode and leaves all three slots null, so nothing that reads a slot works until
    * they are assigned.
    */
   public CompositeHelper(int mode) {
      this.mode = mode;
   }

   /**
    * General constructor; bind uses it with mode 6 (root layout, icon, name), and accept reads
    * source as a Consumer, option as a directory and extra as a file name.
    */
   public CompositeHelper(Object source, Object option, Object extra, int mode) {
      this.mode = mode;
      this.source = source;
      this.option = option;
      this.extra = extra;
   }

   /**
    * Stream role (mode 5): wraps the input in a StreamReader that shares the pool, so
    * decodeBitmap, getImageType and getOrientation can each rewind and re-read the same bytes. The
    * pool and the parser list both pass through requireNonNull before being stored.
    */
   public CompositeHelper(InputStream stream, ArrayList parsers, ArrayPool pool) {
      this.mode = 5;
      BackpressureHelper.requireNonNull(pool, "Argument must not be null");
      this.option = pool;
      BackpressureHelper.requireNonNull(parsers, "Argument must not be null");
      this.extra = parsers;
      this.source = new StreamReader(stream, pool);
   }

   /**
    * Database role (mode 0): keeps the database in source, an insert adapter in option and the
    * last shared statement in extra; getViolationsByType reads only source.
    */
   public CompositeHelper(AppDatabase_Impl database) {
      this.mode = 0;
      this.source = database;
      this.option = new EntityInsertAdapter(database, 6);
      new EntityUpdateAdapter(database, 6);
      new EntityUpdateAdapter(database, 7);
      new SharedStatement(database, 7);
      new SharedStatement(database, 8);
      this.extra = new SharedStatement(database, 9);
   }

   /**
    * Attribute role (mode 7): extra stays null until getFont creates a TypedValue in it.
    */
   public CompositeHelper(Context context, TypedArray attributes) {
      this.mode = 7;
      this.source = context;
      this.option = attributes;
   }

   /**
    * Looks up the icon and then the name view; missingId tracks which lookup failed, so the
    * exception names that ID. For example, if the icon is found but the name is not, the message
    * names tv_app_name. The root is cast to LinearLayout, matching getRoot for mode 6.
    */
   public static CompositeHelper bind(View view) {
      int missingId = R.id.iv_app_icon;
      ImageView appIcon = (ImageView)ViewFinder.findChildViewById(view, R.id.iv_app_icon);
      if(appIcon != null) {
         missingId = R.id.tv_app_name;
         TextView appName = (TextView)ViewFinder.findChildViewById(view, R.id.tv_app_name);
         if(appName != null) {
            return new CompositeHelper((LinearLayout)view, appIcon, appName, 6);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    * container.
    */
   public static CompositeHelper inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.layout_strategy_item_app, null, false));
   }

   /**
    * The TypedArray obtained here stays open until recycleAttributes is called; defStyleRes is
    * fixed at 0.
    */
   public static CompositeHelper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
      return new CompositeHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
   }

   /**
    * Rewinds the shared stream to its mark before decoding, since a header read may already have
    * advanced it and decoding from mid-stream would not start at the image header.
    */
   @Override
   public Bitmap decodeBitmap(BitmapFactory.Options options) {
      StreamReader reader = (StreamReader)this.source;
      ResettableStream stream = (ResettableStream)reader.stream;
      stream.reset();
      return BitmapFactory.decodeStream(stream, null, options);
   }

   /**
    * Sets the mark limit to the buffer's current length while holding the stream's lock, the same
    * object that reset works on.
    */
   @Override
   public void finishMark() {
      StreamReader reader = (StreamReader)this.source;
      ResettableStream stream = (ResettableStream)reader.stream;
      synchronized(stream) {
         stream.markLimit = stream.buffer.length;
      }
   }

   /**
    * Rewinds like decodeBitmap, then lets the parser list read the orientation using arrays from
    * the pool.
    */
   @Override
   public int getOrientation() throws IOException {
      List parsers = (List)this.extra;
      StreamReader reader = (StreamReader)this.source;
      ResettableStream stream = (ResettableStream)reader.stream;
      stream.reset();
      return FileUtils.getOrientation(parsers, stream, (ArrayPool)this.option);
   }

   /**
    * Dispatches on drawable type. A BitmapDrawable's bitmap is wrapped with the pool in source and
    * given to the transcoder in option. A SequenceDrawable is passed whole to the transformer in
    * extra. Any other drawable yields null.
    */
   @Override
   public ImageResource transform(ImageResource resource, LoadOptions options) {
      Drawable drawable = (Drawable)resource.get();
      if(drawable instanceof BitmapDrawable) {
         BitmapBytesTranscoder transcoder = (BitmapBytesTranscoder)this.option;
         BitmapPool pool = (BitmapPool)this.source;
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         return transcoder.transform(BitmapHolder.wrap(bitmap, pool), options);
      }

      if(drawable instanceof SequenceDrawable) {
         return ((Transformer)this.extra).transform(resource, options);
      }

      return null;
   }

   /**
    * Rewinds first so each parser in the list sees the stream from its marked start.
    */
   @Override
   public ImageHeaderParser.ImageType getImageType() throws IOException {
      List parsers = (List)this.extra;
      StreamReader reader = (StreamReader)this.source;
      ResettableStream stream = (ResettableStream)reader.stream;
      stream.reset();
      return FileUtils.getType(parsers, stream, (ArrayPool)this.option);
   }

   /**
    * Prefers resolving the attribute's resource ID through the context, which can load a
    * state-list resource. It falls back to the TypedArray's own value when the attribute is
    * absent, has resource ID 0, or the context lookup returns null.
    */
   public ColorStateList getColorStateList(int index) {
      TypedArray attributes = (TypedArray)this.option;
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            Context context = (Context)this.source;
            ColorStateList colorStateList = context.getColorStateList(resourceId);
            if(colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   /**
    * Mode 6 roots come from bind as LinearLayouts; every other mode casts source to
    * ConstraintLayout.
    */
   @Override
   public View getRoot() {
      switch(this.mode) {
      case 6:
         return (LinearLayout)this.source;
      default:
         return (ConstraintLayout)this.source;
      }
   }

   /**
    * Resolves through AppCompatResources when the attribute holds a non-zero resource ID,
    * otherwise falls back to the TypedArray.
    */
   public Drawable getDrawable(int index) {
      TypedArray attributes = (TypedArray)this.option;
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            Context context = (Context)this.source;
            return AppCompatResources.getDrawable(context, resourceId);
         }
      }

      return attributes.getDrawable(index);
   }

   /**
    * Unlike getDrawable, returns null instead of falling back when the attribute is absent or has
    * resource ID 0. The drawable manager is a process-wide singleton, so the lookup runs under its
    * lock.
    */
   public Drawable getCachedDrawable(int index) {
      boolean hasValue = ((TypedArray)this.option).hasValue(index);
      if(!hasValue) {
         return null;
      } else {
         int resourceId = ((TypedArray)this.option).getResourceId(index, 0);
         if(resourceId == 0) {
            return null;
         } else {
            AppCompatDrawableManager manager = AppCompatDrawableManager.get();
            Context context = (Context)this.source;
            Drawable drawable;
            synchronized(manager) {
               drawable = manager.mResourceManager.getDrawable(context, resourceId, true);
            }
            return drawable;
         }
      }
   }

   /**
    * Returns null for resource ID 0 or a restricted context; otherwise it loads the font through
    * ResourcesCompat with the requested style and callback.
    */
   public Typeface getFont(int index, int style, ResourcesCompat.FontCallback callback) {
      int resourceId = ((TypedArray)this.option).getResourceId(index, 0);
      if(resourceId == 0) {
         return null;
      } else {
         // Created on first use and reused as the scratch value by later calls on this instance.
         if(this.extra == null) {
            this.extra = new TypedValue();
         }

         Context context = (Context)this.source;
         TypedValue value = (TypedValue)this.extra;
         if(context.isRestricted()) {
            return null;
         } else {
            return ResourcesCompat.getFont(context, resourceId, value, style, callback);
         }
      }
   }

   @Override
   public void accept(Object result) {
      Bitmap bitmap = (Bitmap)result;
      Consumer callback = (Consumer)this.source;
      OutputStream stream = null;
      if(bitmap == null) {
         callback.accept(null);
         return;
      }

      String directory = (String)this.option;
      String fileName = (String)this.extra;
      if(bitmap.getByteCount() > 0) {
         AppLog.debug("save bitmap as file start");
         File file = new File(directory, fileName);
         try {
            stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 50 has no effect on the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
            AppLog.debug("save bitmap as file finished");
            callback.accept(file.getAbsolutePath());
         } catch (Exception e) {
            AppLog.info("save bitmap got error msg:" + e.getMessage());
            e.printStackTrace();
            callback.accept(null);
         } finally {
            AppLog.debug("close stream");
            try {
               if(stream != null) {
                  stream.flush();
               }

               if(stream != null) {
                  stream.close();
               }
            } catch (Exception e) {
               AppLog.debug("close stream error");
               e.printStackTrace();
            }
         }
         return;
      }

      // Reached only when the byte count is not positive; the size is logged after the callback
      // gets null.
      callback.accept(null);
      AppLog.info(StringFormat.formatWithPrefix(bitmap.getByteCount(), "bitmap length error...size:"));
   }

   /**
    * Runs a parameterised select against the database in source and maps each row to a
    * ViolationData, for example type 2 binds 2 to the single placeholder. The wDesc column
    * supplies the description. Name, violationId and description may be null, while id and type
    * are read as primitives. The call runs synchronously on the calling thread.
    */
   public ArrayList getViolationsByType(int type) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ViolationData where type = ?", 1);
      query.bindLong(1, type);
      AppDatabase database = (AppDatabase_Impl)this.source;
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query);
      ArrayList list;
      try {
         // getColumnIndexOrThrow throws if a column is missing; the finally block still closes the
         // cursor and releases the pooled query.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int violationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "violationId");
         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wDesc");
         // Sized from the row count so adding rows does not need to grow the list.
         list = new ArrayList<>(cursor.getCount());
         while(cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            int violationType = cursor.getInt(typeIndex);
            String violationId = cursor.isNull(violationIdIndex) ? null : cursor.getString(violationIdIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            list.add(new ViolationData(id, name, violationType, violationId, description));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   /**
    * Releases the TypedArray; the attribute getters on this instance must not be called after
    * this.
    */
   public void recycleAttributes() {
      ((TypedArray)this.option).recycle();
   }
}
