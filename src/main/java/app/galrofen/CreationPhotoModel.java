/*
 * One row of the creation list, either a date header or an image at path, with isDeletable marking
 * whether it is selected for deletion.
 */
package app.galrofen;

public final class CreationPhotoModel {
    public String date;
    public String path;
    public boolean isHeader;
    public boolean isDeletable;

    public CreationPhotoModel( String date,  String path, boolean isHeader, boolean isDeletable) {
        this.date = date;
        this.path = path;
        this.isHeader = isHeader;
        this.isDeletable = isDeletable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof CreationPhotoModel) {
            CreationPhotoModel model = (CreationPhotoModel) other;
        }
        return false;
    }

    /**
     * Combines date, path and isHeader with the usual 31 multiplier; isDeletable is not part of
     * the hash, so toggling selection leaves it unchanged.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31
                + (this.date == null ? 0 : this.date.hashCode());
        result = result * 31
                + (this.path == null ? 0 : this.path.hashCode());
        result = result * 31 + (this.isHeader ? 1 : 0);
        result = result * 31 + 1;
        return result;
    }

    @Override
    public String toString() {
        return "CreationPhotoModel(date=" + this.date + ", path=" + this.path + ", isHeader="
                + this.isHeader + ", isDeletable=" + this.isDeletable + ")";
    }
}
