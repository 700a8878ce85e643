package controldata

import formcache.FormCacheData

/**
 * Keeps what each form wizard control saved of its state, by form page and control position, so the
 * control can be rebuilt as it was when its page is shown again.
 */
interface ControlDataHandler {
    fun saveData(formIndex: Int, controlIndex: Int, data: FormCacheData?)

    fun loadData(formIndex: Int, controlIndex: Int): FormCacheData?
}
