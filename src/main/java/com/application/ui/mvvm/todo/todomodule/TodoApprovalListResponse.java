package com.application.ui.mvvm.todo.todomodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodoApprovalListResponse implements Parcelable {
    @SerializedName("data")
    @Expose
    private List<TodoDatumList> data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("meta")
    @Expose
    private Object meta;

    public List<TodoDatumList> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is list, message, status code, meta, and it must match the read order
     * in the constructor below. writeValue tags meta with its kind so that readValue can rebuild
     * it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(data);
        parcel.writeString(this.message);
        parcel.writeInt(statusCode);
        parcel.writeValue(this.meta);

    }
    public TodoApprovalListResponse(Parcel in) {
        data = in.createTypedArrayList(TodoDatumList.CREATOR);
        message = in.readString();
        statusCode = in.readInt();
        // readValue needs a class loader to rebuild tagged values, and this class's own loader is
        // passed.
        meta = in.readValue(getClass().getClassLoader());

    }

    public TodoApprovalListResponse() {

    }
    public static Parcelable.Creator<TodoApprovalListResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public TodoApprovalListResponse createFromParcel(Parcel in) {
            return new TodoApprovalListResponse(in);
        }

        @Override
        public TodoApprovalListResponse[] newArray(int i) {
            return new TodoApprovalListResponse[i];
        }
    };
}
