package com.calverex.smart.scene.model.constant

const val CONDITION_TYPE_DEVICE = 1

val CONDITION_STYLE_TRIGGER = 0

val CONDITION_STYLE_STATUS = 1

/**
 * tap home-page type
 */
const val CONDITION_TYPE_ENERGY = 28

/**
 * tap home-page type
 */
const val CONDITION_TYPE_WEATHER = 3

/**
 * tap home-page type
 */
const val CONDITION_TYPE_WEATHER_SUN = 16

/**
 * tap home-page type
 */
const val CONDITION_TYPE_TIMER = 6

/**
 * tap home-page type
 */
const val CONDITION_TYPE_PIR = 7

/**
 * tap home-page type
 */
const val CONDITION_TYPE_FACE_DETECT = 9

/**
 * tap home-page type
 */
const val CONDITION_TYPE_GEO_FENCING = 10

/**
 * tap home-page type
 */
const val CONDITION_TYPE_LOCK = 11

/**
 * tap home-page type
 */
const val CONDITION_TYPE_ARM_ALARM = 12

/**
 * tap home-page type
 */
const val CONDITION_TYPE_ARMED_STATE = 12

/**
 * tap home-page type
 */
const val CONDITION_TYPE_WITH_TIME = 13

/**
 * tap home-page type
 */
const val CONDITION_TYPE_KAFKA = 23

/**
 * tap home-page type
 */
const val CONDITION_TYPE_MANUAL = 99

const val CONDITION_TYPE_DEVICE_STRUCT = 30

const val CONDITION_TYPE_SEVERE_WEATHER = 31

/**
 * High bit for client-only condition types built from server types; 0x8000 sits above every server
 * type listed here, the largest being 99.
 */
const val CLIENT_INTERNAL_CONDITION_TYPE_EXTEND_CONDITION = 0x8000

/**
 * In response to modifying the type of arming,
 * the security alarm and arming status are consistent in triggering conditions,
 * so the decoupled returned data needs to be merged into one type for use by the number,
 * and this type will not be returned to the application service,
 * but the 0x8000 is done with the highest bit
 * Merge and reorganize the return value
 */
const val CLIENT_INTERNAL_CONDITION_TYPE_ARM_CLEAR_CLIENT_BIT = 0xc

/**
 * Arm alarm and armed state share server type 12, so both client types start from 0x8000 or 12 =
 * 0x800C (32780).
 */
const val CLIENT_INTERNAL_CONDITION_TYPE_ARMED_STATE = CLIENT_INTERNAL_CONDITION_TYPE_EXTEND_CONDITION or CONDITION_TYPE_ARMED_STATE

/**
 * The extra 0x100 bit tells alarm apart from armed state: 0x800C or 0x100 = 0x810C (33036).
 */
const val CLIENT_INTERNAL_CONDITION_TYPE_ARM_ALARM = CLIENT_INTERNAL_CONDITION_TYPE_ARMED_STATE or 0x100

/**
 * Same value as the armed-state type, so (type and mask) == mask holds for both 0x800C and 0x810C,
 * but not for plain 12.
 */
const val CLIENT_INTERNAL_CONDITION_TYPE_ARM_MASK = CLIENT_INTERNAL_CONDITION_TYPE_ARMED_STATE

const val CONDITION_SUB_IDS_ARM_REMINDER = "alarm"

const val CONDITION_SUB_IDS_ARMED_STATE = "condition"

//A detached alarm arm and apm arm state, while the use of two sub ids also relies on two inventories to store the data,
//The scene server needed to store the alarm out state is the state of the decoupled state + alarm, the arm state is decoupled,
//The implication here is whether the two states of decoupling and arming exist under dp 156.
//If they are included, the data will be queried respectively,
//Represented by two sub ids
val armedConditionSubIdsArray = arrayOf(CONDITION_SUB_IDS_ARMED_STATE, CONDITION_SUB_IDS_ARM_REMINDER)

/**
 * Condition types tied to a device; arming (12), weather (3), timer (6) and manual (99) are not in
 * it.
 */
val deviceTypeConditionArray = arrayOf(CONDITION_TYPE_DEVICE,
        CONDITION_TYPE_FACE_DETECT,
        CONDITION_TYPE_LOCK,
        CONDITION_TYPE_PIR,
        CONDITION_TYPE_WITH_TIME,
        CONDITION_TYPE_ENERGY,
        CONDITION_TYPE_DEVICE_STRUCT)

/**
 * No type here also appears in deviceTypeConditionArray.
 */
val specialConditionTypeArray = arrayOf(CONDITION_TYPE_TIMER,
        CONDITION_TYPE_GEO_FENCING,
        CONDITION_TYPE_WEATHER_SUN)
