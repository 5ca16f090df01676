/*
 * Holds one cabin record as plain nullable boxed fields, with a no-argument constructor, an
 * id-only constructor, an all-fields constructor and a getter and setter per field. Long ids sit
 * beside String server ids. CabinAdapter reads serverCabinId, serverRegionId, imageUrl, imageMd5,
 * name, type and the Integer feature flags from it to build list rows and section headers, so
 * those fields must be filled before a cabin is listed. The class itself checks no value and
 * enforces no range.
 */
package com.dorrarix.chalupyachaty.data.db;

public class Cabin {

    /**
     * Long id kept separately from serverCabinId; the id-only constructor sets just this field.
     */
    private Long id;
    /**
     * String id from which CabinAdapter builds the bundled image path, as
     * images/b<serverCabinId>.jpg.
     */
    private String serverCabinId;
    private Long regionId;
    /**
     * Passed to RegionBO.getRegionName when the adapter shows region names.
     */
    private String serverRegionId;
    private Long countryId;
    private String serverCountyId;
    /**
     * The adapter sets this as the thumbnail view's tag when it starts a network image load.
     */
    private String imageUrl;
    /**
     * Null or empty means the adapter never starts a network load; otherwise it is passed to the
     * load task and, after FileNameCleaner.cleanFileName, names the cached file checked when
     * offline.
     */
    private String imageMd5;
    /**
     * Stored and returned by reference: the constructor, getter and setter keep or hand out the
     * same array with no copy, so a caller's changes to it show here.
     */
    private byte[] image;
    /**
     * CabinAdapter groups rows by this value: 1 and 2 share the first header, 3 and 4 each get
     * their own; the adapter unboxes it, so it must not be null.
     */
    private Integer type;
    /**
     * Shown as the row's main text in the cabin list.
     */
    private String name;
    private String phone;
    private String email;
    private String webDetail;
    private String webDetailExt;
    private String webGallery;
    /**
     * Boxed Doubles, so an unset coordinate is null rather than 0.
     */
    private Double latitude;
    private Double longitude;
    private String address;
    private String shortDesc;
    private String longDesc;
    /**
     * -1 hides the capacity in the list row; any other value is shown as its decimal text, e.g. 6
     * shows "6".
     */
    private Integer peopleCapacity;
    /**
     * smoking, animals and internet are read as tri-state flags by the adapter: -1 hides the icon,
     * 1 shows the yes drawable, and any other value shows the no drawable.
     */
    private Integer smoking;
    private Integer animals;
    private Integer internet;
    /**
     * Number of filled stars out of five in the list row, with -1 hiding the rating; 0 or any
     * other negative value shows five gray stars, and values above 5 show five filled ones.
     */
    private Integer priceCategory;
    /**
     * kichen and the Integer fields after it down to parkingSlots are only stored and returned by
     * this class; the adapter does not read them.
     */
    private Integer kichen;
    private Integer livingRoom;
    private Integer bedroom;
    private Integer toilet;
    private Integer shower;
    private Integer bath;
    private Integer childrenBed;
    private Integer television;
    private Integer innerFireplace;
    private Integer outerFireplace;
    private Integer bonfire;
    private Integer grill;
    private Integer swimmingPool;
    private Integer sauna;
    private Integer gardenSmall;
    private Integer gardenBig;
    private Integer parkingSlots;
    /**
     * Boxed Boolean, so null is possible besides true and false; its accessors are named
     * getIsFavorite and setIsFavorite.
     */
    private Boolean isFavorite;

    /**
     * Leaves every field null; the Integer fields the adapter unboxes (type, peopleCapacity,
     * smoking, animals, internet, priceCategory) must be set before the cabin is shown in a list.
     */
    public Cabin() {
    }

    /**
     * Sets only id; the other fields stay null, so the same setters are needed before the cabin is
     * listed.
     */
    public Cabin(Long id) {
        this.id = id;
    }

    /**
     * Takes one argument per field in declaration order; many neighbouring parameters share a
     * type, so swapped arguments still compile and land in the wrong field without any error.
     */
    public Cabin(Long id, String serverCabinId, Long regionId, String serverRegionId, Long countryId, String serverCountyId, String imageUrl, String imageMd5, byte[] image, Integer type, String name, String phone, String email, String webDetail, String webDetailExt, String webGallery, Double latitude, Double longitude, String address, String shortDesc, String longDesc, Integer peopleCapacity, Integer smoking, Integer animals, Integer internet, Integer priceCategory, Integer kichen, Integer livingRoom, Integer bedroom, Integer toilet, Integer shower, Integer bath, Integer childrenBed, Integer television, Integer innerFireplace, Integer outerFireplace, Integer bonfire, Integer grill, Integer swimmingPool, Integer sauna, Integer gardenSmall, Integer gardenBig, Integer parkingSlots, Boolean isFavorite) {
        this.id = id;
        this.serverCabinId = serverCabinId;
        this.regionId = regionId;
        this.serverRegionId = serverRegionId;
        this.countryId = countryId;
        this.serverCountyId = serverCountyId;
        this.imageUrl = imageUrl;
        this.imageMd5 = imageMd5;
        this.image = image;
        this.type = type;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.webDetail = webDetail;
        this.webDetailExt = webDetailExt;
        this.webGallery = webGallery;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.shortDesc = shortDesc;
        this.longDesc = longDesc;
        this.peopleCapacity = peopleCapacity;
        this.smoking = smoking;
        this.animals = animals;
        this.internet = internet;
        this.priceCategory = priceCategory;
        this.kichen = kichen;
        this.livingRoom = livingRoom;
        this.bedroom = bedroom;
        this.toilet = toilet;
        this.shower = shower;
        this.bath = bath;
        this.childrenBed = childrenBed;
        this.television = television;
        this.innerFireplace = innerFireplace;
        this.outerFireplace = outerFireplace;
        this.bonfire = bonfire;
        this.grill = grill;
        this.swimmingPool = swimmingPool;
        this.sauna = sauna;
        this.gardenSmall = gardenSmall;
        this.gardenBig = gardenBig;
        this.parkingSlots = parkingSlots;
        this.isFavorite = isFavorite;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServerCabinId() {
        return serverCabinId;
    }

    public void setServerCabinId(String serverCabinId) {
        this.serverCabinId = serverCabinId;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public String getServerRegionId() {
        return serverRegionId;
    }

    public void setServerRegionId(String serverRegionId) {
        this.serverRegionId = serverRegionId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getServerCountyId() {
        return serverCountyId;
    }

    public void setServerCountyId(String serverCountyId) {
        this.serverCountyId = serverCountyId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * May return null or an empty string; the adapter checks both before using the hash.
     */
    public String getImageMd5() {
        return imageMd5;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebDetail() {
        return webDetail;
    }

    public void setWebDetail(String webDetail) {
        this.webDetail = webDetail;
    }

    public String getWebDetailExt() {
        return webDetailExt;
    }

    public void setWebDetailExt(String webDetailExt) {
        this.webDetailExt = webDetailExt;
    }

    public String getWebGallery() {
        return webGallery;
    }

    public void setWebGallery(String webGallery) {
        this.webGallery = webGallery;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    /**
     * Returned boxed; the adapter compares it with -1 and calls toString on it, so null here would
     * fail in the list.
     */
    public Integer getPeopleCapacity() {
        return peopleCapacity;
    }

    public void setPeopleCapacity(Integer peopleCapacity) {
        this.peopleCapacity = peopleCapacity;
    }

    public Integer getSmoking() {
        return smoking;
    }

    public void setSmoking(Integer smoking) {
        this.smoking = smoking;
    }

    public Integer getAnimals() {
        return animals;
    }

    public void setAnimals(Integer animals) {
        this.animals = animals;
    }

    public Integer getInternet() {
        return internet;
    }

    public void setInternet(Integer internet) {
        this.internet = internet;
    }

    /**
     * The adapter calls intValue on this once per star, so it must be non-null whenever it is not
     * -1.
     */
    public Integer getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(Integer priceCategory) {
        this.priceCategory = priceCategory;
    }

    public Integer getKichen() {
        return kichen;
    }

    public void setKichen(Integer kichen) {
        this.kichen = kichen;
    }

    public Integer getLivingRoom() {
        return livingRoom;
    }

    public void setLivingRoom(Integer livingRoom) {
        this.livingRoom = livingRoom;
    }

    public Integer getBedroom() {
        return bedroom;
    }

    public void setBedroom(Integer bedroom) {
        this.bedroom = bedroom;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    public Integer getShower() {
        return shower;
    }

    public void setShower(Integer shower) {
        this.shower = shower;
    }

    public Integer getBath() {
        return bath;
    }

    public void setBath(Integer bath) {
        this.bath = bath;
    }

    public Integer getChildrenBed() {
        return childrenBed;
    }

    public void setChildrenBed(Integer childrenBed) {
        this.childrenBed = childrenBed;
    }

    public Integer getTelevision() {
        return television;
    }

    public void setTelevision(Integer television) {
        this.television = television;
    }

    public Integer getInnerFireplace() {
        return innerFireplace;
    }

    public void setInnerFireplace(Integer innerFireplace) {
        this.innerFireplace = innerFireplace;
    }

    public Integer getOuterFireplace() {
        return outerFireplace;
    }

    public void setOuterFireplace(Integer outerFireplace) {
        this.outerFireplace = outerFireplace;
    }

    public Integer getBonfire() {
        return bonfire;
    }

    public void setBonfire(Integer bonfire) {
        this.bonfire = bonfire;
    }

    public Integer getGrill() {
        return grill;
    }

    public void setGrill(Integer grill) {
        this.grill = grill;
    }

    public Integer getSwimmingPool() {
        return swimmingPool;
    }

    public void setSwimmingPool(Integer swimmingPool) {
        this.swimmingPool = swimmingPool;
    }

    public Integer getSauna() {
        return sauna;
    }

    public void setSauna(Integer sauna) {
        this.sauna = sauna;
    }

    public Integer getGardenSmall() {
        return gardenSmall;
    }

    public void setGardenSmall(Integer gardenSmall) {
        this.gardenSmall = gardenSmall;
    }

    public Integer getGardenBig() {
        return gardenBig;
    }

    public void setGardenBig(Integer gardenBig) {
        this.gardenBig = gardenBig;
    }

    public Integer getParkingSlots() {
        return parkingSlots;
    }

    public void setParkingSlots(Integer parkingSlots) {
        this.parkingSlots = parkingSlots;
    }

    /**
     * Returns null when the flag was never set, whichever constructor was used.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

}
