/*
 * Wraps a typed message with a position, name, count and arbitrary payload on top of a
 * TimestampedItem, and formats the inherited start date as text for the Spanish (Venezuela)
 * locale. The full constructor requires a non-null message. The default-arguments constructor
 * fills in defaults before that check runs, so FormattedRecord(type) gets an empty message instead
 * of null. Equality follows the inherited level, which matches TimestampedItem's hashCode.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormattedRecord extends TimestampedItem {
    private final int type;
    private int position;
    private Object payload;
    private String name;
    private int count;
    private String text;

    public FormattedRecord(int type,int position,String name,String message,int count,Object payload){
        // Mask 7 gives the superclass level 0 and null dates, so a start date must be set
        // afterwards before formatDate or formatTime can return text.
        super(0,null,null,7,null);
        Intrinsics.checkNotNullParameter(message,"message");
        this.type = type;
        this.position = position;
        this.name = name;
        this.text=message;
        this.count = count;
        this.payload = payload;
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default
    public FormattedRecord(int type,int position,String name,String message,int count,Object payload,int mask,DefaultConstructorMarker marker){
        // Bit 1 is never tested, so type is always taken as given.
        this(type,(mask & 2) != 0 ? 0 : position,(mask & 4) != 0 ? null : name,(mask & 8) != 0 ? "" : message,(mask & 0x10) == 0 ? count : 0,
                (mask & 0x20) == 0 ? payload : null);
    }

    public FormattedRecord(int type){
        // 0x3E sets bits 2 through 0x20, giving position 0, a null name, the message "" (replacing
        // the null passed here, which would fail the message check), count 0 and a null payload.
        this(type,0,null,null,0,null,0x3E,null);
    }

    public final String formatDate(){
        try{
            // Uses the long date style; if the start date is null, format throws and the catch
            // returns null instead.
            return DateFormat.getDateInstance(DateFormat.LONG,new Locale("es","VE")).format(getStartDate());
        }catch(Exception e){
            return null;
        }
    }

    public final String formatTime(){
        try{
            // Uses a twelve-hour clock with the locale's am/pm marker, so 14:05 becomes 02:05
            // followed by that marker; returns null on any failure, including when there is no
            // start date.
            return new SimpleDateFormat("hh:mm a",new Locale("es","VE")).format(getStartDate());
        }catch(Exception e){
            return null;
        }
    }

    public final String getText(){
        return text;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getPosition(){
        return position;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the level is compared; type, text and payload are ignored, and any object that is
        // not a FormattedRecord is unequal.
        return (obj instanceof FormattedRecord)?(getLevel()==((FormattedRecord)obj).getLevel()):false;
    }

    public final Object getPayload(){
        return payload;
    }

    public static final Companion Companion=new Companion(null);

    public final String getName(){
        return name;
    }
    public final int getType(){
        return type;
    }

    public static final class Companion{
        private Companion(){

        }
        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }

    public final void setText(String text){
        // Keeps text non-null, as the constructor does; passing null throws.
        Intrinsics.checkNotNullParameter(text,"<set-?>");
        this.text=text;
    }

    public final void setPosition(int position){
        this.position = position;
    }

    public final void setPayload(Object payload){
        this.payload = payload;
    }
}
