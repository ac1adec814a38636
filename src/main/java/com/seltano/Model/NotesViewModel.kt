/*
 * Lets the UI observe all notes and change them through the Room DAO that database.getDatabase
 * returns.
 */
package com.seltano.Model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.seltano.data.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Room's LiveData updates it after each insert, update or delete.
     */
    var readalldata : LiveData<List<NotesModel>>
    init {
        val dao= database.getDatabase(application).dao()
        readalldata = dao.readalldata()
    }

    fun insert(data:NotesModel){
        // Every write runs on the IO dispatcher in viewModelScope. It returns nothing and is
        // cancelled once the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            database.getDatabase(getApplication<Application>()).dao().insert(data)
        }
    }
    fun update(data:NotesModel){
        viewModelScope.launch(Dispatchers.IO) {
            database.getDatabase(getApplication<Application>()).dao().update(data)
        }
    }
    fun delete(data:NotesModel){
        viewModelScope.launch(Dispatchers.IO) {
            database.getDatabase(getApplication<Application>()).dao().delete(data)
        }
    }
    fun deleteall(){
        viewModelScope.launch(Dispatchers.IO) {
            database.getDatabase(getApplication<Application>()).dao().deleteall()
        }
    }
}
