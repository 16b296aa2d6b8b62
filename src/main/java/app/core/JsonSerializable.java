/*
 * Gives each JSON element subclass a toString that writes it through a lenient JsonWriter into a
 * string. A StringWriter does not raise IOException, so one is rethrown as an AssertionError.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonSerializable extends JsonElement {
   @Override
   public final String toString() {
      try {
         StringWriter writer = new StringWriter();
         JsonWriter jsonWriter = new JsonWriter(writer);
         jsonWriter.setLenient(true);
         Streams.write(this, jsonWriter);
         return writer.toString();
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }
}
