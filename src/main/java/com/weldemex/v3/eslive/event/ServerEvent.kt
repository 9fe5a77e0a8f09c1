/*
 * Defines the op strings that fill Event.op, one per signaling action, such as chat, login,
 * muting, stream, player, wall and question operations. The nested Result object holds the reply
 * ops that come back for a state query or a login. needIgnoreEventOp gathers twenty of these
 * values, including the three Result ops, into one array.
 */
package com.weldemex.v3.eslive.event

object ServerEvent {

    const val CHAT_SEND = "chat.send"

    const val LOGIN = "user.login"

    const val LOGOUT="user.logout"

    const val REPLACE="user.replace"

    const val DATA_QUERY="state.query"

    const val USER_MUTE="user.mute"

    const val USER_CANCEL_MUTE="user.unmute"

    const val LIVE_STREAM_UPDATE = "stream.updateStatus"

    const val LIVE_STREAM_CREATE = "stream.create"

    const val LIVE_STREAM_TIME_UPDATE = "stream.updateTime"

    const val ROOM_MUTE = "room.mute"

    const val ROOM_CANCEL_MUTE = "room.unmute"

    const val ROOM_UPDATE = "room.updateStatus"

    const val ANNOUNCEMENT_ADD="room.addNotice"

    const val AD_PLAYER_PLAY = "player.play"

    const val AD_PLAYER_PAUSE = "player.pause"

    const val AD_PLAYER_SEEK = "player.seek"

    const val AD_SET_PLAYER_LIST = "player.setPlaylist"

    const val AD_SET_PLAYER_MODE="player.setMode"

    const val BLOCK_USER="user.block"

    const val UNBLOCK_USER="user.unblock"

    const val WALL_OPENED="wall.opened"

    const val WALL_GOTO="wall.goto"

    const val WALL_CLEAR="wall.clear"

    const val WALL_DRAW="wall.draw"

    /**
     * Ping op, as a bare string with no dotted category.
     */
    const val PING="ping"
    //问答消息
    const val QUESTION_ASK = "question.ask"

    const val QUESTION_ADDED = "question.added"

    const val QUESTION_REPLY = "question.reply"

    const val QUESTION_EDITED = "question.edited"

    const val QUESTION_DELETED = "question.deleted"

    const val ROOM_CHANGE_LAYOUT = "room.changeScreen"

    /**
     * This is a plain Array, so a membership check scans all twenty entries. It refers to Result
     * constants declared further down, which works because they are compile-time constants.
     */
    val needIgnoreEventOp = arrayOf<String>(LIVE_STREAM_CREATE,
            LIVE_STREAM_TIME_UPDATE,
            CHAT_SEND,
            ROOM_MUTE,
            ROOM_CANCEL_MUTE,
            USER_MUTE,
            REPLACE,
            ANNOUNCEMENT_ADD,
            Result.DATA_RESULT,
            Result.LOGIN_FAILED,
            Result.LOGIN_SUCCESS,
            AD_SET_PLAYER_LIST,
            AD_SET_PLAYER_MODE,
            AD_PLAYER_PLAY,
            AD_PLAYER_PAUSE,
            AD_PLAYER_SEEK,
            BLOCK_USER,
            UNBLOCK_USER,
            QUESTION_ASK,
            QUESTION_REPLY)

    /**
     * Reply ops paired with DATA_QUERY and LOGIN.
     */
    object Result {
        const val DATA_RESULT = "state.result"

        const val LOGIN_FAILED = "user.loginFailed"

        const val LOGIN_SUCCESS = "user.loginSuccess"
    }
}
