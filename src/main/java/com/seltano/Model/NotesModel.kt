/*
 * Room entity for the notes table, keyed by a string id, with title and data columns.
 */
package com.seltano.Model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class NotesModel(

    @PrimaryKey
    val id:String,
    @ColumnInfo(name = "title")
    val title:String,
    @ColumnInfo(name = "data")
    val data:String)
