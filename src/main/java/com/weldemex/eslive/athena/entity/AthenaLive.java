package com.weldemex.eslive.athena.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The room as a signal or the chat panel sees it: this client, the main view, the blackboard
 * position, a member (id and role) and the class status.
 */
public class AthenaLive implements Serializable {

    private Client client;
    private String mainView;
    private float pos;
    private String clientId;
    private String role;
    private int classStatus;

    public Client getClient() {
        return client;
    }

    public String getMainView() {
        return mainView;
    }

    public float getPos() {
        return pos;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRole() {
        return role;
    }

    public int getClassStatus() {
        return classStatus;
    }

    /**
     * This client as the room admitted it.
     */
    public static class Client implements Serializable {
        @SerializedName("name")
        private String clientName;
        private String currentRole;

        public String getClientName() {
            return clientName;
        }

        public String getCurrentRole() {
            return currentRole;
        }
    }
}
