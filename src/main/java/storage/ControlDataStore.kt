package storage

import controldata.ControlDataHandler
import formcache.FormCacheData

/**
 * The form wizard's control state store. The wizard makes a new store for each save and load, so
 * the entries live in one map shared by all stores for as long as the process runs; saving null
 * drops an entry.
 */
class ControlDataStore : ControlDataHandler {

    override fun saveData(formIndex: Int, controlIndex: Int, data: FormCacheData?) {
        val key = formIndex to controlIndex
        if (data == null) entries.remove(key) else entries[key] = data
    }

    override fun loadData(formIndex: Int, controlIndex: Int): FormCacheData? = entries[formIndex to controlIndex]

    private companion object {
        val entries: MutableMap<Pair<Int, Int>, FormCacheData> = java.util.concurrent.ConcurrentHashMap()
    }
}
