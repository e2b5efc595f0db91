/*
 * Immutable bundle of a query id, a selection string, its arguments and a row limit, all fixed at
 * construction.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class QueryCriteria {
   private final int queryId;
   private final String selection;
   private final String selectionArgs;
   private final int limit;

   public final int getQueryId() {
      return this.queryId;
   }

   public final String getSelection() {
      return this.selection;
   }

   public final String getSelectionArgs() {
      return this.selectionArgs;
   }

   public final int getLimit() {
      return this.limit;
   }

   public QueryCriteria(int queryId, String selection, String selectionArgs, int limit) {
      // Both strings must be non-null; a null throws here before any field is set.
      Intrinsics.checkNotNullParameter(selection, "selection");
      Intrinsics.checkNotNullParameter(selectionArgs, "selectionArgs");
      this.queryId = queryId;
      this.selection = selection;
      this.selectionArgs = selectionArgs;
      this.limit = limit;
   }

}
