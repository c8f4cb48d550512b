/*
 * Serializable wrapper around a list of NumPartiesBean entries, each pairing two string fields.
 * The list is stored and returned by reference and stays null until it is set.
 */
package cn.priridex.bvnext.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailableRoomsBean extends BaseModel {


    private ArrayList<NumPartiesBean> numParties;

    public ArrayList<NumPartiesBean> getNumParties() {
        return numParties;
    }

    public void setNumParties(ArrayList<NumPartiesBean> numParties) {
        this.numParties = numParties;
    }

    /**
     * Static, so it serializes without the outer bean; both fields are strings, so a caller has to
     * parse any number it needs.
     */
    public static class NumPartiesBean implements Serializable {

        private String num_counts;
        private String num_partis;

        public String getNum_counts() {
            return num_counts;
        }

        public void setNum_counts(String num_counts) {
            this.num_counts = num_counts;
        }

        public String getNum_partis() {
            return num_partis;
        }

        public void setNum_partis(String num_partis) {
            this.num_partis = num_partis;
        }
    }
}
