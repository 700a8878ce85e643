package com.dorvomex.sdk.llprivate

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import java.util.TimerTask
import kotlinx.coroutines.CoroutineExceptionHandler

/*
 * The map SDK runs every callback it hands to Android, Mapbox or LiveData through one of these
 * wrappers: a failure is logged through [llLogFailure] instead of taking the host app down.
 */

/** Logs a failure caught by one of the fault-tolerant wrappers. */
fun llLogFailure(throwable: Throwable) {
    Log.e("dorvomex", throwable.message ?: throwable.javaClass.name, throwable)
}

/** Runs [block] at once; a throw is logged, not passed on. */
fun LLFaultTolerantLambda(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        llLogFailure(e)
    }
}

val llFaultTolerantCoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> llLogFailure(throwable) }

class LLFaultTolerantObserver<T>(private val onChanged: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = LLFaultTolerantLambda { onChanged.invoke(value) }
}

class LLFaultTolerantClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = LLFaultTolerantLambda { onClick.invoke(view) }
}

class LLFaultTolerantOnFocusChangeListener(private val onFocusChange: (View, Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = LLFaultTolerantLambda { onFocusChange.invoke(view, hasFocus) }
}

class LLFaultTolerantTextWatcher(
    private val afterTextChanged: ((Editable?) -> Unit)?,
    private val beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)?,
    private val onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)?
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = LLFaultTolerantLambda { afterTextChanged?.invoke(s) }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        LLFaultTolerantLambda { beforeTextChanged?.invoke(s, start, count, after) }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        LLFaultTolerantLambda { onTextChanged?.invoke(s, start, before, count) }
}

class LLFaultTolerantBottomSheetCallback(
    private val onSlide: (View, Float) -> Unit,
    private val onStateChanged: (View, Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = LLFaultTolerantLambda { onSlide.invoke(bottomSheet, slideOffset) }
    override fun onStateChanged(bottomSheet: View, newState: Int) = LLFaultTolerantLambda { onStateChanged.invoke(bottomSheet, newState) }
}

class LLFaultTolerantSensorEventListener(
    private val onAccuracyChanged: (Sensor?, Int) -> Unit,
    private val onSensorChanged: (SensorEvent?) -> Unit
) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = LLFaultTolerantLambda { onAccuracyChanged.invoke(sensor, accuracy) }
    override fun onSensorChanged(event: SensorEvent?) = LLFaultTolerantLambda { onSensorChanged.invoke(event) }
}

class LLFaultTolerantTimerTask(private val task: TimerTask) : TimerTask() {
    override fun run() = LLFaultTolerantLambda { task.run() }
}

class LLFaultTolerantOnMapReadyCallback(private val onMapReady: (MapboxMap) -> Unit) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) = LLFaultTolerantLambda { onMapReady.invoke(mapboxMap) }
}

class LLFaultTolerantOnStyleLoaded(private val onStyleLoaded: (Style) -> Unit) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) = LLFaultTolerantLambda { onStyleLoaded.invoke(style) }
}

class LLFaultTolerantOnCameraIdleListener(private val onCameraIdle: () -> Unit) : MapboxMap.OnCameraIdleListener {
    override fun onCameraIdle() = LLFaultTolerantLambda { onCameraIdle.invoke() }
}

class LLFaultTolerantOnMapClickListener(private val onMapClick: (LatLng) -> Boolean) : MapboxMap.OnMapClickListener {
    override fun onMapClick(point: LatLng): Boolean {
        var handled = false
        LLFaultTolerantLambda { handled = onMapClick.invoke(point) }
        return handled
    }
}

class LLFaultTolerantOnDidFinishRenderingMapListener(private val onDidFinishRendering: (Boolean) -> Unit) :
    MapView.OnDidFinishRenderingMapListener {
    override fun onDidFinishRenderingMap(fully: Boolean) = LLFaultTolerantLambda { onDidFinishRendering.invoke(fully) }
}
