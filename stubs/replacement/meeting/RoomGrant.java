/*
 * Part of the stand-in for the meeting service (the /appapi, /clientapi and /api/sdk calls of the
 * app shell): the hand-off to the room service. At a join the meeting service asks the room service
 * for a room token; replacement.room.RoomServer.grant has this shape, so a caller passes
 * roomServer::grant.
 */
package replacement.meeting;

public interface RoomGrant {

    /** Lets the user into the room and returns the room token the room service will accept. */
    String grant(String appId, String roomUuid, String roomName, String password, String userUuid,
                 String userName, String role);
}
