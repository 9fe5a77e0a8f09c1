/*
 * Keeps each page's paint records in time order and reconciles records, undos and clears that may
 * arrive out of order. An undo whose target has not arrived yet is parked in undoData under the
 * target's time, and addPaintData later drops that target. Each page's latest clear time is kept
 * in clearData, and any later add at or before that time is ignored. reset empties all three maps.
 */
package com.weldemex.v3.eslive.data

import com.weldemex.v3.eslive.canvas.Shape
import com.weldemex.v3.eslive.entity.PaintData

class PaintDataSet {

    private val paintDataMap = mutableMapOf<Int, MutableList<PaintData.Body>>()
    private val undoData = hashMapOf<Long, PaintData.Body>()
    private val clearData = hashMapOf<Int, Long>()

    fun reset(){
        paintDataMap.clear()
        undoData.clear()
        clearData.clear()
    }

    fun getPaintDataList(page: Int): List<PaintData.Body>?{
        // Returns a snapshot copy, so the caller can iterate it while later adds, undos or clears
        // change the stored list; returns null for a page never filled.
        return paintDataMap[page]?.toList()
    }

    fun setPaintData(paintDataMap: Map<Int, MutableList<PaintData.Body>>){
        // putAll replaces whole lists for the given pages and stores the caller's list instances
        // directly.
        this.paintDataMap.putAll(paintDataMap)
    }

    fun addPaintData(data: PaintData.Body){
        // A parked undo for this exact time drops the record and is consumed, so it cancels only
        // one arrival.
        val check = undoData.containsKey(data.time)
        if(check){
            undoData.remove(data.time)
            return
        }
        if(clearData.containsKey(data.page)){
            val time = clearData.get(data.page)!!
            // With a clear time of 100, a record at time 100 is dropped and one at 101 is kept.
            if(time >= data.time){
                return
            }
        }
        paintDataMap.getOrPut(data.page){ mutableListOf() }.run {
            add(data)
            // Re-sorting after every add keeps the list ascending by time even when records arrive
            // late.
            if(size > 1){
                sortBy { it.time }
            }
        }
    }

    fun undoLastPaintData(data: PaintData.Body){
        // shape type 8 marks an undo of the paint data whose time is in externs
        if(data.shapeType != Shape.UNDO){
            return
        }
        // toLong throws NumberFormatException if externs is not numeric.
        val key = data.externs.toLong()
        val lastPaintData = paintDataMap[data.page]?.firstOrNull {  it.time == key }
        if(lastPaintData != null){
            paintDataMap[data.page]?.remove(lastPaintData)
        }else{
            // The target has not arrived yet, so the undo waits here until addPaintData sees that
            // time.
            undoData[key] = data
        }
    }
    fun clearPaintData(page: Int, clearTime: Long){
        val time = clearData.get(page)
        // The stored clear time only moves forward, so an older clear cannot reopen the page.
        if(time == null || clearTime > time) {
            clearData[page] = clearTime
        }

        paintDataMap[page]?.apply {
            removeAll { it.time <= clearTime }
        }
    }
}
