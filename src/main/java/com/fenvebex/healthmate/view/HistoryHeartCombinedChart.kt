package com.fenvebex.healthmate.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.HistoryHeartChartModel
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.Util

import java.util.ArrayList

/**
 * 심박기록 차트 뷰
 */
class HistoryHeartCombinedChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private companion object {
        //chart가 그려질 X축의 길이. 1 = 1일. 10의 경우 데이타가 11개 이더라도 10 차이가 난다라는 의미.
        @Deprecated("의미 없음.")
        const val MAX_X = 10
    }
    /**
     * Holds the array last passed to setModels. Chart x positions and listener indexes refer to
     * it.
     */
    private lateinit var chart : CombinedChart
    private lateinit var models : Array<HistoryHeartChartModel>

    init {
        // The layout has to be inflated into this view before findViewById can find the chart.
        inflate(context, R.layout.view_history_heartcombinedchart, this)

        this.chart = findViewById(R.id.combinedChart_where)

        initChart()
    }

    /**
     * 차트 초기 설정, call in init block
     */
    private fun initChart() {
        //차트 뷰
        /* 최초 배경 꾸미기 */
        this.chart.setNoDataText(resources.getString(R.string.historyHeart_msg_No_chart_data))
        this.chart.description.isEnabled = false // desc
        this.chart.setBackgroundColor(Color.WHITE) // background color 배경차트 색 - 흰색
        this.chart.setDrawGridBackground(false)
        this.chart.setDrawBarShadow(false) // bar 그림자 비활성화.
        this.chart.isHighlightFullBarEnabled = false // bar 전체 하이라이트 비활성화.
        this.chart.setDoubleTapToZoomEnabled(false) // 더블터치 확대/축소기능 사용안함

        // bar graph를 먼저 그릴 것인지, 아니면 line graph 를 먼저 그릴 것인지 결정한다.
        this.chart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )

        // Legend 그래프 아래에 위치할 구성요소들
        val l: Legend = this.chart.legend
        l.setWordWrapEnabled(true)
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)

        /* 초기 콤바인드 차트(Bar Line위젯)생성작업 */
        // 엑시스 그리드라인 지정.

        // 좌측 y축
        val aAxisLeft: YAxis = chart.axisLeft
        aAxisLeft.setDrawGridLines(false) // 그리드라인 삭제
        // The left axis is fixed at 0..120 so its scale stays the same whatever models are shown.
        aAxisLeft.axisMinimum = 0f // Value 0의 위치를 y축에 지정
        aAxisLeft.axisMaximum = 120f // Value 120의 위치를 y축에 지정

        // 우측 y축
        val aAxisRight: YAxis = chart.axisRight
        aAxisRight.setDrawGridLines(false)
        // The right axis shows the raw decibel scale. The decibel line itself is plotted shifted
        // by +100 (see decibelToActualValue).
        aAxisRight.axisMinimum = -100f // Value -100
        aAxisRight.axisMaximum = 0f // Value 0

        // 아래 x축
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM //x축을 아래에 위치시킨다.
        // With granularity 1, labels fall only on whole x values, which are model indexes.
        xAxis.granularity = 1f
        xAxis.labelCount = MAX_X

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                LLog.debug("onValueSelected, e.x:${ e?.x?.toInt() }")
                // Entries sit on integer x values, so toInt gives the model array index. For
                // example, x=3.0 gives 3.
                val ePos = e?.x?.toInt() // x값으로부터 위치 가져오기.
                // A null entry gives no callback.
                if(ePos != null) {
                    // Nothing is reported until setListener has been called.
                    listener?.onValueSelected(ePos)
                }
            }
            override fun onNothingSelected() {
                LLog.debug("onNothingSelected")
            }
        }) // 선택 활성화.
    }

    /**
     * x축의 위치는 models의 배열의 인덱스가 된다.
     * @param models 심박기록 분석값 모델 배열.
     */
    fun setModels(models: Array<HistoryHeartChartModel>) {
        this.models = models

        val lineData = generateLineData1(this.models)
        val barData = generateBarData1(this.models)
        val data = CombinedData()
        data.setData(lineData)
        data.setData(barData)

        /* Custom 기입 부
        1) x 축 표시 범위, 2) x 축하단에 데이타날짜값
         */
        chart.xAxis.axisMinimum = 0f - 0.5f
        chart.xAxis.axisMaximum = MAX_X + 0.5f
        // xAxis의 날짜값을 설정한다.
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index: Int = value.toInt()
                // Positions past the last model get an empty label.
                return if(index < models.size) Util.dateLongToMyDateString(models[index].date) else ""
            }
        }
        // Setting the data alone does not redraw the chart; invalidate does.
        chart.data = data
        chart.invalidate() //chart 갱신
    }

    fun setListener(listener: BasicListener) {
        this.listener = listener
    }
    /**
     * Linegraph 생성을 위한 데이타셋을 생성합니다.
     * @param datas 분석 heart data SET
     */
    private fun generateLineData1(datas: Array<HistoryHeartChartModel>): LineData {
        // x축 entry arraylist, 모든 점의 노드가 되는 녀석들이다.
        val entries = ArrayList<Entry>()
        val entries2 = ArrayList<Entry>()

        // decibel값만 조정이 필요하다.
        for(i in datas.indices) {
            // The array index is the x value, which lets a selected x map back to models[i].
            entries.add(Entry(i.toFloat(), datas[i].regularity.toFloat()))
            // Decibel values are shifted so that -100..0 plots as 0..100.
            entries2.add(Entry(i.toFloat(), decibelToActualValue(datas[i].decibel.toFloat())))
        }

        val set1 = LineDataSet(entries, resources.getString(R.string.historyHeart_Regularity)) // x축 데이터셋 만들기.
        val set2 = LineDataSet(entries2, resources.getString(R.string.historyHeart_Decibel))

        set1.setColor(ContextCompat.getColor(context, R.color.gray))
        set2.setColor(ContextCompat.getColor(context, R.color.lime))

        set1.lineWidth = 2.5f
        set2.lineWidth = 2.5f

        set1.setCircleColor(ContextCompat.getColor(context, R.color.gray))
        set2.setCircleColor(ContextCompat.getColor(context, R.color.lime))

        set1.setDrawCircleHole(false)
        set2.setDrawCircleHole(false)

        //그래프 선을 선택 했을 경우 x,y좌표가 생기는데 이 좌표는 값을 출력하는 것이다.
        //그 좌표 선을 비 활성화 하도록 한다
        set1.isHighlightEnabled = false
        // With highlighting off on both lines, only bar entries can be selected, so
        // onValueSelected fires for bars only.
        set2.isHighlightEnabled = false

        // create a data object with the data sets
        val lineData = LineData()
        lineData.addDataSet(set1)
        lineData.addDataSet(set2)

        return lineData
    }

    /**
     * 데시벨 값에 100 을 더해 그래프 출력용 값으로 변환한다.
     * @param value model 의 decibel 값
     */
    private fun decibelToActualValue(value : Float) : Float{
        // This adds 100. For example, -35.5 becomes 64.5.
        return value + 100 //출력을 0~100 으로 하기 위해 처리. Float (0.00~100.00)
    }

    /**
     * Bargraph 생성을 위한 데이타셋을 생성합니다.
     * @param ds 분석 기록 SET , line 그래프와 스펙이 일치해야 합니다.(Size)
     */
    private fun generateBarData1(ds: Array<HistoryHeartChartModel>): BarData {

        val entries = ArrayList<BarEntry>()
        for(i in ds.indices) {
            // The bars use the same x indexes as the line sets, so every index has a bar and both
            // line points.
            entries.add(BarEntry(i.toFloat(), ds[i].bpm.toFloat()))
        }

        val set = BarDataSet(entries, resources.getString(R.string.historyHeart_BPM))
        set.setColor(ContextCompat.getColor(context, R.color.blue))
        val d = BarData()
        d.addDataSet(set)

        return d
    }

    /**
     * 기본 아답터 리스너
     */
    interface BasicListener {
        /**
         * 그래프 데이터 선택 변경시 해당 이벤트
         * note : 선택 변경 의미내용이 null, value 일경우 아무 이벤트도 호출되지 않음(무시)
         * @param modelIndex x 축값(눈으로 보이는) - 기준에 따라 0 (zero) ~ (유동적)
         *  x축에 대한 값의 index 위치이다. 즉, 배열의 index
         */
        fun onValueSelected(modelIndex: Int)
    }

    /**
     * 리스너
     */
    private var listener : BasicListener? = null
}
