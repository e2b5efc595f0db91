/*
 * Abstract RowReader whose getMaxLength always reports 9.
 */
package upcean;

public abstract class UpcEanSupportReader extends RowReader {

  @Override
  public int getMaxLength() {
    return 9;
  }

}
