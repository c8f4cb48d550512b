package io.agora.board.yjs

/**
 * The Yjs transaction an update came from.
 */
class YTransaction internal constructor()
