/*
 * Parcelable reference record with an int type, an int score and five nullable strings: name,
 * code, description, url and label. Besides plain getters and setters, getFormattedCode splits the
 * code into dash-separated groups for display. writeToParcel writes type, name, code, description,
 * url, score and label, and the Creator reads them back in that order straight into the
 * constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReferenceCode implements Parcelable {
    public static final Parcelable.Creator<ReferenceCode> CREATOR = new ReferenceCode.Creator();
    private int type;
    private String name;
    private String code;
    private String description;
    private String url;
    private int score;
    private String label;

    public ReferenceCode(int type, String name, String code, String description, String url, int score, String label) {
        this.type = type;
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.score = score;
        this.label = label;
    }

    public ReferenceCode(int type, String name, String code, String description, String url, int score, String label, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 64 default type, name, code, description, url, score and label in that order;
        // a set bit gives 0 for the ints and null for the strings.
        this((mask & 1) != 0 ? 0 : type,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : code,
                (mask & 8) != 0 ? null : description,
                (mask & 16) != 0 ? null : url,
                (mask & 32) != 0 ? 0 : score,
                (mask & 64) != 0 ? null : label);
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getType() {
        return this.type;
    }

    // Formats the code as "X-XXX-rest"; falls back to the raw code when that fails.
    public final String getFormattedCode() {
        String formatCode;
        try {
            String code = this.code;
            // A null code makes this check throw, which the catch below turns into a null result.
            Intrinsics.checkNotNull(code);
            // charAt(0) throws on an empty code, which is also caught.
            char firstChar = code.charAt(0);
            String codeForMiddle = this.code;
            Intrinsics.checkNotNull(codeForMiddle);
            // A code shorter than four characters throws here, landing in the catch.
            String middle = codeForMiddle.substring(1, 4);
            Intrinsics.checkNotNullExpressionValue(middle, "this as java.lang.String…ing(startIndex, endIndex)");
            String codeForLast = this.code;
            Intrinsics.checkNotNull(codeForLast);
            String last = codeForLast.substring(4);
            Intrinsics.checkNotNullExpressionValue(last, "this as java.lang.String).substring(startIndex)");
            // For "A1234567": 'A' + "-" + "123" + "-" + "4567" gives "A-123-4567"; a
            // four-character code such as "ABCD" gives "A-BCD-" since the last part is empty.
            formatCode = firstChar + "-" + middle + "-" + last;
        } catch (Exception excp) {
            // Catches any Exception, so both null and short codes end here.
            formatCode = this.code;
        }
        return formatCode;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.type);
        out.writeString(this.name);
        out.writeString(this.code);
        out.writeString(this.description);
        out.writeString(this.url);
        out.writeInt(this.score);
        out.writeString(this.label);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final ReferenceCode createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, matching the order writeToParcel uses, with the
            // second readInt landing in score.
            return new ReferenceCode(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        public final ReferenceCode[] newArray(int size) {
            return new ReferenceCode[size];
        }
    }

}
