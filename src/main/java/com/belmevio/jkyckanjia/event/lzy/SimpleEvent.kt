/*
 * An EventBus message holding one int code; MainActivity posts code 1 after creation.
 */
package com.belmevio.jkyckanjia.event.lzy

class SimpleEvent(val simple: Int)
