/*
 * Base record holding a level plus start and end dates; it is parcelable and compared by level.
 * The level doubles as the id and as the key for equality and hashing. parseStartDate and
 * parseEndDate turn text into dates by trying a plain timestamp format first and then a dashed
 * format with fractional seconds. writeToParcel writes the level and both dates, which
 * TimestampedItemCreator reads back into a new object, while readFromParcel lets a subclass read
 * the same three values through its setters.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampedItem implements Parcelable{
  private Date startDate;
  private int level;
  private Date endDate;

  public static final Parcelable.Creator<TimestampedItem> CREATOR = new TimestampedItemCreator();

  public TimestampedItem(int level,Date startDate,Date endDate){
    this.level = level;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  // Default-arguments constructor: each set bit in mask replaces that argument with its default
  public TimestampedItem(int level,Date startDate,Date endDate,int mask,DefaultConstructorMarker marker){
    // For example, mask 2 keeps the level and end date but sets the start date to null.
    this((mask & 1) != 0 ? 0 : level,(mask & 2) != 0 ? null : startDate,(mask & 4) != 0 ? null : endDate);
  }

  public TimestampedItem(){
    this(0,null,null);
  }

  public TimestampedItem(int level){
    this(level,null,null);
  }

  /** The id of the record is its level. */
  public int getId(){
    // Goes through getLevel, so a subclass that overrides getLevel and setLevel also changes what
    // getId and setId use.
    return getLevel();
  }

  public void setId(int id){
    setLevel(id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Date getStartDate(){
    return startDate;
  }

  public int getLevel(){
    return level;
  }

  public Date getEndDate(){
    return endDate;
  }

  public final void parseStartDate(String newDate){
    // Null input leaves the start date unchanged.
    if(newDate!=null){
      try{
        // Matches year-month-day hour:minute:second using the default locale and time zone; parse
        // reads only the leading match, so trailing text such as a fraction is ignored.
        Date date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newDate);
        setStartDate((date!=null)?(new Timestamp(date.getTime())):null);
      }catch(ParseException e){
        try{
          // Second attempt, using the dashed form; if that also fails, the start date keeps its
          // previous value.
          setStartDate(parseDashedDate(newDate));
        }catch(ParseException ignored){
        }
      }catch(Exception ignored){
      }
    }
  }

  public final void parseEndDate(String newDate){
    if(newDate!=null){
      try{
        Date date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newDate);
        // Uses the same two formats and fallbacks as parseStartDate, applied to the end date.
        setEndDate(new Timestamp(date.getTime()));
      }catch(ParseException e){
        try{
          setEndDate(parseDashedDate(newDate));
        }catch(ParseException ignored){
        }
      }catch(Exception ignored){
      }
    }
  }

  @Override
  public void writeToParcel(Parcel out,int flags) {
    Intrinsics.checkNotNullParameter(out,"out");
    out.writeInt(level);
    out.writeSerializable(startDate);
    out.writeSerializable(endDate);
  }

  /** Reads back what writeToParcel writes, for a subclass whose parcel ends with it. */
  protected final void readFromParcel(Parcel parcel){
    // Calls the setters rather than assigning fields so that subclass overrides receive the
    // values; the order matches writeToParcel.
    setLevel(parcel.readInt());
    setStartDate((Date)parcel.readSerializable());
    setEndDate((Date)parcel.readSerializable());
  }

  public void setStartDate(Date d){
    this.startDate = d;
  }

  public static Timestamp parseDashedDate(String text) throws ParseException {
    ParsePosition pos=new ParsePosition(0);
    // The trailing dot in the pattern is a literal and is consumed, so pos then points at the
    // first fraction digit.
    Date date=new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.").parse(text,pos);
    if(date==null) throw new ParseException(text,pos.getErrorIndex());
    int start=pos.getIndex();
    // Reads at most nine digits, the nanosecond precision of Timestamp.
    int end=start;
    while(end<text.length() && end-start<9 && Character.isDigit(text.charAt(end))) end++;
    // A dashed date with no fraction digits is rejected.
    if(end==start) throw new ParseException(text,start);
    Timestamp ts=new Timestamp(date.getTime());
    // Pads the digits on the right to nine places: "5" gives 500000000 nanos (half a second) and
    // "123" gives 123000000.
    ts.setNanos(Integer.parseInt((text.substring(start,end)+"000000000").substring(0,9)));
    return ts;
  }

  public void setLevel(int level){
    this.level = level;
  }

  @Override
  public boolean equals(Object obj) {
    // super.equals compares identity, so any object that is not a TimestampedItem compares
    // unequal.
    return (obj instanceof TimestampedItem)?(getLevel()==((TimestampedItem)obj).getLevel()):super.equals(obj);
  }

  @Override
  public int hashCode() {
    // Using the level as the hash keeps hashCode consistent with equals.
    return getLevel();
  }

  public void setEndDate(Date date){
    this.endDate=date;
  }

  public static final class TimestampedItemCreator implements Parcelable.Creator {

    @Override
    public final TimestampedItem createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel,"parcel");
      // Reads in writeToParcel's order: level, start date, end date.
      return new TimestampedItem(parcel.readInt(),
              (Date)parcel.readSerializable(),
              (Date)parcel.readSerializable()
      );
    }

    @Override
    public final TimestampedItem[] newArray(int size) {
      return new TimestampedItem[size];
    }
  }
}
