/*
 * A top app bar built by inflating view_appbar into this LinearLayout and binding its title text,
 * title image, four buttons and a Bluetooth icon. Clicks on the hamburger, home, share and refresh
 * buttons are forwarded to one optional AppBarListener, which is looked up at click time. Screens
 * pick which items appear through setItemShowed, keyed by the Item enum. After construction every
 * item except the hamburger is hidden until a caller shows it.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvebex.healthmate.R

/**
 * 상단 AppBar 로 사용되는 뷰입니다.
 * note: 버튼을 누를시 리스너로 이벤트 호출, public 메소드 호출시 Item들을 관리할 수 있습니다.
 */
class AppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * AppBar Item indicate..
     */
    enum class Item {
        ITEM_HAMBURGER,
        ITEM_TITLE_TEXT,
        ITEM_TITLE_IMAGE,
        ITEM_HOME,
        ITEM_SHARE,
        ITEM_REFRESH,
        ITEM_BLUETOOTH
    }

    private lateinit var titleText : TextView
    private lateinit var titleImage : ImageView
    private lateinit var hamburgerButton : ImageButton
    private lateinit var homeButton : ImageButton
    private lateinit var shareButton : ImageButton
    private lateinit var refreshButton : ImageButton
    private lateinit var bluetoothImage : ImageView

    init {
        inflate(context, R.layout.view_appbar, this)

        this.titleText = findViewById(R.id.textView_appbar_title)
        this.titleImage = findViewById(R.id.imageView_appbar_title)
        this.hamburgerButton = findViewById(R.id.imageButton_appbar_hamburger)
        this.homeButton = findViewById(R.id.imageButton_appbar_home)
        this.shareButton = findViewById(R.id.imageButton_appbar_share)
        this.refreshButton = findViewById(R.id.imageButton_appbar_refresh)
        this.bluetoothImage = findViewById(R.id.imageView_appbar_bluetooth)
        //초기 기본값 설정 + 이벤트 설정
        this.hamburgerButton.setOnClickListener { listener?.onHamburgerClick() }
        this.homeButton.setOnClickListener { listener?.onHomeClickByAppBar() }
        this.shareButton.setOnClickListener { listener?.onShareClick() }
        this.refreshButton.setOnClickListener { listener?.onRefreshClick() }

        // The hamburger is not in this list, so it keeps the visibility given by the layout, while
        // every other item starts hidden.
        setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, false)
        setItemShowed(AppBar.Item.ITEM_TITLE_IMAGE, false)
        setItemShowed(AppBar.Item.ITEM_HOME, false)
        setItemShowed(AppBar.Item.ITEM_SHARE, false)
        setItemShowed(AppBar.Item.ITEM_REFRESH, false)
        setItemShowed(AppBar.Item.ITEM_BLUETOOTH, false)
    }

    /**
     * AppBar 버튼 클릭 리스너
     */
    interface AppBarListener {
        fun onShareClick()
        fun onRefreshClick()
        fun onHamburgerClick()
        fun onHomeClickByAppBar()
    }

    /**
     * AppBar 상단 타이틀을 설정합니다.
     * @param title 중간 타이틀 TextView 에 설정될 string
     */
    fun setTitle(title: String?) {
        // A null title leaves the TextView with empty text, but the title stays hidden until
        // ITEM_TITLE_TEXT is shown.
        this.titleText.setText(title)
    }

    /**
     * 블루투스 체크 설정입니다.
     * @param checked true 시 녹색 아이콘, false 시 흰색 아이콘
     */
    fun setBluetoothChecked(checked: Boolean) {
        // Only the icon changes; the Bluetooth view has no click handler, and showing it still
        // needs setItemShowed.
        if(checked) {
            this.bluetoothImage.setImageResource(R.drawable.ic_appbar_bluetooth_green)
        } else {
            this.bluetoothImage.setImageResource(R.drawable.ic_appbar_bluetooth_white)
        }
    }
    /**
     * 특정 AppBar Item 의 Visibility 를 설정합니다.
     * ex. setItemShowed(AppBar.Item.ITEM_HAMBURGER, true) 하면 좌측상단 햄버거 버튼이 보이게
     */
    fun setItemShowed(item: Item, showed: Boolean) {
        // The when covers all seven entries, so this starting value is always replaced before use.
        var typeOfItem : View = this.hamburgerButton
        when(item) {
            Item.ITEM_HAMBURGER -> {typeOfItem = this.hamburgerButton }
            Item.ITEM_TITLE_TEXT -> {typeOfItem = this.titleText }
            Item.ITEM_TITLE_IMAGE -> {typeOfItem = this.titleImage }
            Item.ITEM_HOME -> {typeOfItem = this.homeButton }
            Item.ITEM_SHARE -> {typeOfItem = this.shareButton }
            Item.ITEM_REFRESH -> {typeOfItem = this.refreshButton }
            Item.ITEM_BLUETOOTH -> {typeOfItem = this.bluetoothImage }
        }
        if(showed) {
            typeOfItem.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden item takes no room and the remaining items
            // close up in the row.
            typeOfItem.visibility = View.GONE
        }
    }
    /**
     * 리스너 셋입니다.
     */
    fun setListener(listener: AppBarListener?) {
        this.listener = listener
    }

    /**
     * The property initializer runs after the init block, so setListener is the only way this
     * becomes non-null; passing null detaches it again.
     */
    private var listener : AppBarListener? = null

}
