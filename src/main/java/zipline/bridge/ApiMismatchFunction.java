/*
 * Bridge function whose call always throws ZiplineApiMismatchException with the stored
 * functionName, without using the instance, arguments or callback; its signature string declares a
 * no-argument suspend function returning Unit, paired with empty items and the Unit serializer.
 */
package zipline.bridge;

import app.cash.zipline.ZiplineApiMismatchException;

import java.util.List;

public final class ApiMismatchFunction extends BridgeFunction<Object> {
   public final String functionName;

   public ApiMismatchFunction(String id, String functionName, FunctionMetadata fn) {
      super(id, "suspend fun unknownFunction(): kotlin.Unit", collections.EmptyItems.INSTANCE, serializers.UnitValueSerializer.INSTANCE, fn);
      this.functionName = functionName;
   }

   @Override
   public final Object call(service.BridgeService instance, List args, FavoritesBinding callback) throws ZiplineApiMismatchException {
      throw new ZiplineApiMismatchException(this.functionName);
   }
}
