/*
 * Gives byte offsets and lengths for fields in device messages. Each message starts with type, id,
 * action and status at bytes 0 to 3, and payload fields begin at offset 4. Payload offsets overlap
 * across message kinds, so a constant only applies to messages with that layout.
 */
package com.fenvebex.skeeper

const val TYPE_FIELD = 0
const val ID_FIELD = 1
const val ACTION_FIELD = 2
const val STATUS_FIELD = 3
const val DATA_FIELD = 4
const val BATTERY_LOW_FIELD = 4
const val BATTERY_LOW_LEN = 1
/**
 * Battery fields are declared out of offset order: low at 4, raw at 5–6, level at 7 and status at
 * 8.
 */
const val BATTERY_STATUS_FIELD = 8
const val BATTERY_STATUS_LEN = 1
const val BATTERY_LEVEL_FIELD = 7
const val BATTERY_LEVEL_LEN = 1
const val BATTERY_RAW_FIELD = 5
const val BATTERY_RAW_LEN = 2
const val AOS_LEFT_FIELD = 4
const val AOS_LEFT_LEN = 1
const val AOS_RIGHT_FIELD = 5
const val PRODUCT_NAME_FIELD = 4
const val PRODUCT_NAME_LEN = 32
/**
 * System info fields chain from offset 4: product 4–35, model 36–67, firmware 68–71, protocol
 * 72–75, user string 76–91 and user memory 92–107. Resizing one field shifts every later offset.
 */
const val MODEL_NAME_FIELD = PRODUCT_NAME_FIELD + PRODUCT_NAME_LEN
const val MODEL_NAME_LEN = 32
const val FIRMWARE_VER_FIELD = MODEL_NAME_FIELD + MODEL_NAME_LEN
const val FIRMWARE_VER_LEN = 4
const val PROTOCOL_VER_FIELD = FIRMWARE_VER_FIELD + FIRMWARE_VER_LEN
const val PROTOCOL_VER_LEN = 4
const val USER_STR_FIELD = PROTOCOL_VER_FIELD + PROTOCOL_VER_LEN
const val USER_STR_LEN = 16
const val USER_MEM_FIELD = USER_STR_FIELD + USER_STR_LEN
const val USER_MEM_LEN = 16
const val MODE_FIELD = 4
const val MODE_LEN = 1
const val VOLUME_FIELD = 5
const val VOLUME_LEN = 1
const val HEADPHONE_GAIN_STEP_FIELD = 4
const val HEADPHONE_GAIN_STEP_LEN = 1
const val HEADPHONE_GAIN_FIELD = 5
const val PDM_GAIN_READ_LEFT_FIELD = 4
const val PDM_GAIN_READ_LEFT_LEN = 1
const val PDM_GAIN_READ_RIGHT_FIELD = 5
const val PDM_GAIN_READ_RIGHT_LEN = 1
const val PDM_GAIN_READ_LEN = PDM_GAIN_READ_LEFT_LEN + PDM_GAIN_READ_RIGHT_LEN
const val PDM_GAIN_MODE_MAX = 3
const val HEADPHONE_GAIN_MODE_MAX = 3
const val FILTER_READ_MODE_FIELD = 4
const val FILTER_READ_MODE_LEN = 1
const val FILTER_READ_GAIN_FIELD = 5
const val FILTER_READ_GAIN_LEN = 2
const val FILTER_READ_SIZE_FIELD = 7
const val FILTER_READ_SIZE_LEN = 1
/**
 * Filter entries start at 8 and take 3 bytes each (1 for type, 2 for frequency), so entry n begins
 * at 8 + 3n, and the third entry is at 14.
 */
const val FILTER_READ_FILTER_FIELD = 8
const val FILTER_READ_TYPE_LEN = 1
const val FILTER_READ_FREQUENCY_LEN = 2
const val FILTER_READ_FILTER_LEN = (FILTER_READ_TYPE_LEN + FILTER_READ_FREQUENCY_LEN)
const val FILTER_GAIN_NONE = 0
const val FILTER_SIZE_NONE = 0
const val USER_DEVICE_NAME_FIELD = 4
const val USER_DEVICE_NAME_LEN = 32
const val NV_VERSION_FIELD = 4
const val NV_VERSION_LEN = 4
const val PROTOCOL_VERSION_FIELD = 4
const val PROTOCOL_VERSION_LEN = 4
const val FRICTION_REMOVAL_FIELD = 4
const val TRICON_FIELD = 4
