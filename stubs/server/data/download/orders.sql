-- Order schemes and RCPA items as the order and RCPA screens read them; replaces rows of 03_products.sql.
-- TBFREEQTY (order_module.SchemeSingleton): FREEQTY units of SKUCODE are free once the scheme applies; SLAB (an amount
-- step above the scheme amount) and SLABQTY (units per step) are for value slabs only, so the quantity scheme SC01
-- (buy 10 get 1, TBSCHEME QTY 10) has none.
DELETE FROM TBFREEQTY;
INSERT INTO TBFREEQTY (SCHEME_ID, SKUCODE, SLAB, SLABQTY, FREEQTY, MULTIPLE, KEY_COL, OPRTN) VALUES
('SC01', 'SK01', '', '', '1', '', '1', 'N');
-- RCPA items (TBBRAND COL12 '111'): FragmentRCPA looks up an item's competitors with
-- "TBCMPBRAND where brandcode='<COL3>'", so TBCMPBRAND.BRANDCODE is the item code.
-- FragmentRCPA also reads the item's BRANDNAME from TBCMPBRAND.
DELETE FROM TBBRAND WHERE COL12 = '111';
INSERT INTO TBBRAND (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, BU, TASKFORCE, FBSEQ, SEQUENCE, SPECIALITY, KEY_COL, OPRTN) VALUES
('', '', 'Cardiovas 5 mg strip', '5101', '', '', '', '', '', '', '', '', '111', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '13', 'N'),
('', '', 'Dermacalm cream', '5103', '', '', '', '', '', '', '', '', '111', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '', '2', '', '14', 'N');
DELETE FROM TBCMPBRAND;
INSERT INTO TBCMPBRAND (BRANDCODE, BRANDNAME, CMP_BRANDCODE, CMP_BRANDNAME, COL3, FIELD2, KEY_COL, OPRTN) VALUES
('5101', 'Cardiovas 5 mg strip', 'CB01', 'Heartsafe', '', '', '1', 'N'),
('5101', 'Cardiovas 5 mg strip', 'CB02', 'Cardiomax', '', '', '2', 'N'),
('5103', 'Dermacalm cream', 'CB03', 'Skinease', '', '', '3', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('FREEQTY', '1', '0'),
('BRAND', '21', '0'),
('CMPBRAND', '3', '0');
