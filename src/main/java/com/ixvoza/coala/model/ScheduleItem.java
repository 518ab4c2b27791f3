/*
 * ActiveAndroid row holding every stored attribute of a feed item, with uuid, user_id, start_at
 * and created_at indexed for lookups. It can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order, turning each Date into epoch milliseconds and back again. attachments
 * loads the related Attachment rows on demand instead of holding them in a field.
 */
package com.ixvoza.coala.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;
import java.util.List;

/**
  * Feed 通过 asScheduleItem() 转成 ScheduleItem，保留需要存入数据库的属性。
  */
@Table(name = "schedule_items")
public class ScheduleItem extends Model implements Parcelable {
    /**
     * unique = true means the table refuses to save a second item with an existing uuid.
     */
    @Column(index = true, name = "uuid", unique = true)
    public String uuid;

    @Column(index = true, name = "user_id")
    public String userId;

    @Column(name = "subject")
    public String subject;

    @Column(name = "address")
    public String address;

    @Column(name = "tags")
    public String tags;

    @Column(name = "feeling")
    public String feeling;

    /**
     * Primitive ints default to 0, so an item that never sets them stores 0 rather than null.
     */
    @Column(name = "severity")
    public int severity;

    @Column(name = "minutes_before_notice")
    public int minutesBeforeNotice;

    @Column(name = "status")
    public String status;

    @Column(name = "description")
    public String description;

    @Column(name = "item_type")
    public String itemType;

    @Column(index = true, name = "start_at")
    public Date startAt;

    @Column(name = "end_at")
    public Date endAt;

    @Column(index = true, name = "created_at")
    public Date createdAt;

    @Column(name = "updated_at")
    public Date updatedAt;

    /**
     * Runs a query on each call through ActiveAndroid's getMany, matching Attachment rows on their
     * schedule_item_id column. Nothing is cached.
     */
    public List<Attachment> attachments() {
        return getMany(Attachment.class, "schedule_item_id");
    }

    /**
     * ActiveAndroid builds rows through this public no-argument constructor when it loads them
     * from the table.
     */
    public ScheduleItem() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with the Parcel constructor. Any field added, removed or moved
     * here must change there at the same position, or every later value is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.userId);
        dest.writeString(this.subject);
        dest.writeString(this.address);
        dest.writeString(this.tags);
        dest.writeString(this.feeling);
        dest.writeInt(this.severity);
        dest.writeInt(this.minutesBeforeNotice);
        dest.writeString(this.status);
        dest.writeString(this.description);
        dest.writeString(this.itemType);
        // A null date is written as -1; for example, a null endAt writes -1 and reads back as
        // null. A real Date whose time is exactly -1 ms also comes back as null.
        dest.writeLong(startAt != null ? startAt.getTime() : -1);
        dest.writeLong(endAt != null ? endAt.getTime() : -1);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
    }

    /**
     * Private, so instances are rebuilt from a parcel only through CREATOR.
     */
    private ScheduleItem(Parcel in) {
        this.uuid = in.readString();
        this.userId = in.readString();
        this.subject = in.readString();
        this.address = in.readString();
        this.tags = in.readString();
        this.feeling = in.readString();
        this.severity = in.readInt();
        this.minutesBeforeNotice = in.readInt();
        this.status = in.readString();
        this.description = in.readString();
        this.itemType = in.readString();
        long tmpStartAt = in.readLong();
        this.startAt = tmpStartAt == -1 ? null : new Date(tmpStartAt);
        long tmpEndAt = in.readLong();
        this.endAt = tmpEndAt == -1 ? null : new Date(tmpEndAt);
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild single items and
     * arrays of them.
     */
    public static final Creator<ScheduleItem> CREATOR = new Creator<ScheduleItem>() {
        @Override
        public ScheduleItem createFromParcel(Parcel source) {
            return new ScheduleItem(source);
        }

        @Override
        public ScheduleItem[] newArray(int size) {
            return new ScheduleItem[size];
        }
    };
}
