/*
 * Declares an empty class with no members or behaviour.
 */
package com.selnenor.ui

class Dummy
