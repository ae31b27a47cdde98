-- Drawer rows of the screens the drawer opens by code (DrawerFragment.startNativeActivity): under Customers (202) the
-- add-customer request forms (AddCustomerActivity TAG_DATA 1 doctor, 2 chemist, 3 stockist = code - 3190), and the
-- detailing demo sequence (DetailingDemoActivity) as a group of its own.
DELETE FROM TBDMENU WHERE COL0 IN ('3191', '3192', '3193', '10709');
INSERT INTO TBDMENU (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, URL, KEY_COL, OPRTN) VALUES
('3191', 'Request a new doctor', '202', '', '2', '', '', '', '', '8', '', '3', '', 'N', '', '', '91', 'N'),
('3192', 'Request a new chemist', '202', '', '2', '', '', '', '', '8', '', '4', '', 'N', '', '', '92', 'N'),
('3193', 'Request a new stockist', '202', '', '2', '', '', '', '', '8', '', '5', '', 'N', '', '', '93', 'N'),
('10709', 'Detailing demo', '0', '', '2', '', '', '', '', '8', '', '14', '', 'N', '', '', '94', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('DMENU', '54', '0');
