/*
 * Reads countries with their cities, keeping ids, names, English names and, for each city, an
 * image. A caller walks getData, then each country's getCities; a country list or a city list is
 * null when the reply omits it. It keeps no status or message, which Countries does.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of system/countries: countries with their cities (the same reply as Countries).
 */
public class MuDidi {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String name;
        /**
         * en_name sits beside name, so a caller can pick either one for display.
         */
        private String en_name;
        private List<CitiesEntity> cities;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEn_name() {
            return en_name;
        }

        public List<CitiesEntity> getCities() {
            return cities;
        }

        public static class CitiesEntity {

            private String id;
            private String name;
            private String en_name;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEn_name() {
                return en_name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
