/*
 * Holds a question record and can be passed as a Parcelable; Gson maps fileInfo from the
 * "FileInfo" key and the other properties by their own names. writeToParcel and
 * CREATOR.createFromParcel follow one field order. A 0/1 presence flag comes before every nullable
 * value except title, and the nested AnswerDto, FileInfoDto and QuestionTypeDto objects write and
 * read their own bytes inline.
 */
package com.application.ui.kotlin.activity.search.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.AnswerDto
import unnamed.FileInfoDto
import unnamed.QuestionTypeDto

/**
 * fileInfo has no default, so every construction must pass it, even as null. The defaults of 0 and
 * "" apply only when an argument is left out, never to a parcel round trip.
 */
data class QuestionModelDto(
  val answers:List<AnswerDto>? = null,
  @SerializedName("FileInfo") private val fileInfo:List<FileInfoDto>?,
  val order:Int? = 0,
  val points:Int? = 0,
  val questionID:Int? = 0,
  val title:String? = "",
  val type: QuestionTypeDto? = null
):Parcelable{

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A list is written as 1, then its size, then each element; an empty list gives 1, 0 and reads
    // back empty, while null gives a single 0.
    if (answers == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(answers.size)
      answers.forEach {
        it.writeToParcel(parcel,flags)
      }
    }
    if (fileInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(fileInfo.size)
      fileInfo.forEach {
        it.writeToParcel(parcel,flags)
      }
    }
    if (order == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(order)
    }
    if (points == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(points)
    }
    if (questionID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(questionID)
    }
    // title needs no flag because writeString and readString carry null themselves.
    parcel.writeString(title)
    if(type == null){
      parcel.writeInt(0)
    }else{
      parcel.writeInt(1)
      // type is nested right after its flag, so QuestionTypeDto's writer and CREATOR must agree on
      // its layout.
      type.writeToParcel(parcel,flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Every property must match, the private fileInfo included; lists compare element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuestionModelDto) return false
    

    if (answers != other.answers) return false

    if (fileInfo != other.fileInfo) return false
    
    if (order != other.order) return false
    
    if (points != other.points) return false

    if (questionID != other.questionID) return false

    if (title != other.title) return false

    if (type != other.type) return false

    return true
  }

  /**
   * Null properties hash as 0, and the running value is multiplied by 31 before each next field is
   * added.
   */
  override fun hashCode(): Int {
    var result = answers.hashCode()
    result = 31 * result + fileInfo.hashCode()
    result = 31 * result + order.hashCode()
    result = 31 * result + points.hashCode()
    result = 31 * result + questionID.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    return "QuestionModelDto(answers=$answers, fileInfo=$fileInfo, order=$order, points=$points, questionID=$questionID, title=$title, type=$type)"
  }

  companion object CREATOR : Parcelable.Creator<QuestionModelDto> {
    override fun createFromParcel(parcel: Parcel) =
      QuestionModelDto(
        answers = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
          ArrayList<AnswerDto>(size).apply {
            val p=parcel
            for (i in 0 until size) {
              add(AnswerDto.CREATOR.createFromParcel(p))
            }
          }
        },
        fileInfo = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
          ArrayList<FileInfoDto>(size).apply {
            val p=parcel
            for (i in 0 until size) {
              add(FileInfoDto.CREATOR.createFromParcel(p))
            }
          }
        },
        order = if(parcel.readInt() == 0) null else parcel.readInt(),
        points =  if(parcel.readInt() == 0) null else parcel.readInt(),
        questionID =  if(parcel.readInt() == 0) null else parcel.readInt(),
        title = parcel.readString(),
        type =  if(parcel.readInt() == 0) null else  QuestionTypeDto.CREATOR.createFromParcel(parcel)
      )


  
    override fun newArray(size: Int): Array<QuestionModelDto?> = arrayOfNulls(size)
  }
}
