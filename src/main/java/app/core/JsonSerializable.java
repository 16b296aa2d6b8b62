package app.core;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonSerializable {
   /**
    * Writes to an in-memory StringWriter, so an IOException is not expected and is rethrown as
    * AssertionError.
    */
   @Override
   public final String toString() {
      try {
         StringWriter writer = new StringWriter();
         JsonStreamWriter jsonWriter = new JsonStreamWriter(writer);
         jsonWriter.lenient = true;
         Object adapter = ElementAdapters.ELEMENT;
         JsonStreams.write(jsonWriter, this);
         String json = writer.toString();
         return json;
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }
}
