/*
 * Declares no members, so implementers are distinguished only by this type.
 */
package cn.jalvilia.ui.room

interface IFcrEmptyFragmentTag {
}
