-- Seed data of the replacement server (stubs/server), which stands in for the app's own server.
-- Loaded into a fresh database at every start, after schema.sql. Rows left with SEQUENCE_ID 0
-- are stamped with SEQUENCE_ID 2 once the seed is in (0 and 1 mark rows still pending on a
-- device).
--
-- Users (see README.md):
--   vendedor / password clave123         (sales rep of partners 1, 2 and 3; one sent order)
--   cliente  / validation code 246810    (linked to partner 1)
-- Both use user profile 1, whose app parameters are below.

INSERT INTO SERVER_USER (USER_ID, USER_NAME, PASSWORD, VALIDATION_CODE, USES_VALIDATION_CODE, EMAIL, RECOVERY_EMAIL, USER_PROFILE_ID) VALUES
 (1, 'vendedor', 'clave123', NULL, 'N', 'vendedor@example.com', 'soporte@example.com', 1),
 (2, 'cliente', NULL, '246810', 'Y', 'cliente@example.com', 'soporte@example.com', 1);
INSERT INTO SALES_REP (SALES_REP_ID, USER_ID, NAME) VALUES (1, 1, 'Vendedor Demo'), (2, 2, 'Cliente Demo');
INSERT INTO SALES_REP_BUSINESS_PARTNER (SALES_REP_ID, BUSINESS_PARTNER_ID) VALUES (1, 1), (1, 2), (1, 3), (2, 1);

-- Failover addresses (IDS_SERVER_ADDRESS_BACKUP) and the app parameters of user profile 1.
-- Each parameter holds the value that its AppSettings accessor falls back to for a level 1 user,
-- except 4 (connection timeout in ms), which the sync reads as such, and 7, the currency of new orders and
-- quotes (CatalogCache.getSessionCurrencyId falls back to it): the seed's currency, 1.
INSERT INTO IDS_SERVER_ADDRESS_BACKUP (SERVER_ADDRESS) VALUES ('http://app-server.example:8080'), ('http://catalog-server.example:8080');
INSERT INTO IDS_USER_PROFILE_APP_PARAMETER (USER_PROFILE_ID, APP_PARAMETER_ID, PARAMETER_DESCRIPTION, INTEGER_VALUE) VALUES
 (1, 1, 'AppSettings.getInt1', 0), (1, 4, 'AppSettings.getInt4 (connection timeout, ms)', 50000),
 (1, 7, 'AppSettings.getInt7', 1), (1, 8, 'AppSettings.getInt8', 0), (1, 59, 'AppSettings.getInt59', -10);
INSERT INTO IDS_USER_PROFILE_APP_PARAMETER (USER_PROFILE_ID, APP_PARAMETER_ID, PARAMETER_DESCRIPTION, BOOLEAN_VALUE) VALUES
 (1, 3, 'AppSettings.isOption3', 'Y'), (1, 13, 'AppSettings.isOption13', 'Y'), (1, 16, 'AppSettings.isOption16', 'Y'),
 (1, 17, 'AppSettings.isOption17', 'Y'), (1, 18, 'AppSettings.isOption18', 'Y'), (1, 19, 'AppSettings.isOption19', 'N'),
 (1, 22, 'AppSettings.isOption22', 'N'), (1, 26, 'AppSettings.isOption26', 'N'), (1, 27, 'AppSettings.isOption27', 'N'),
 (1, 28, 'AppSettings.isOption28', 'Y'), (1, 29, 'AppSettings.isOption29', 'N'), (1, 30, 'AppSettings.isOption30', 'N'),
 (1, 31, 'AppSettings.isOption31', 'Y'), (1, 32, 'AppSettings.isOption32', 'N'), (1, 33, 'AppSettings.isOption33', 'Y'),
 (1, 34, 'AppSettings.isOption34', 'N'), (1, 35, 'AppSettings.isOption35', 'Y'), (1, 36, 'AppSettings.isOption36', 'N'),
 (1, 37, 'AppSettings.isOption37', 'Y'), (1, 38, 'AppSettings.isOption38', 'N'), (1, 39, 'AppSettings.isOption39', 'N'),
 (1, 42, 'AppSettings.isOption42', 'Y'), (1, 45, 'AppSettings.isOption45', 'N'), (1, 46, 'AppSettings.isOption46', 'Y'),
 (1, 47, 'AppSettings.isOption47', 'N'), (1, 48, 'AppSettings.isOption48', 'Y'), (1, 49, 'AppSettings.isOption49', 'Y'),
 (1, 50, 'AppSettings.isOption50', 'Y'), (1, 51, 'AppSettings.isOption51', 'Y'), (1, 52, 'AppSettings.isOption52', 'Y'),
 (1, 53, 'AppSettings.isOption53', 'Y'), (1, 54, 'AppSettings.isOption54', 'Y'), (1, 55, 'AppSettings.isOption55', 'Y'),
 (1, 56, 'AppSettings.isOption56', 'Y'), (1, 58, 'AppSettings.isOption58', 'N'), (1, 60, 'AppSettings.isOption60', 'Y'),
 (1, 61, 'AppSettings.isOption61', 'N'), (1, 63, 'AppSettings.isOption63', 'N'), (1, 64, 'AppSettings.isOption64', 'N'),
 (1, 65, 'AppSettings.isOption65', 'Y');
-- cliente has user profile 2: profile 1's parameters, but 49 off, so a product card's quote button opens
-- the quote-line dialog (ProductLineFragment: partner spinner, register-partner button) for cliente and
-- the quantity dialog for the current partner (ProductQuantityDialog) for vendedor; and 39 on, so the quote
-- cart keeps the prices typed there and a tap on a line's quantity opens that dialog again.
UPDATE SERVER_USER SET USER_PROFILE_ID = 2 WHERE USER_NAME = 'cliente';
INSERT INTO IDS_USER_PROFILE_APP_PARAMETER (USER_PROFILE_ID, APP_PARAMETER_ID, PARAMETER_DESCRIPTION, INTEGER_VALUE, BOOLEAN_VALUE)
 SELECT 2, APP_PARAMETER_ID, PARAMETER_DESCRIPTION, INTEGER_VALUE, CASE APP_PARAMETER_ID WHEN 49 THEN 'N' WHEN 39 THEN 'Y' ELSE BOOLEAN_VALUE END FROM IDS_USER_PROFILE_APP_PARAMETER WHERE USER_PROFILE_ID = 1;

-- Company, currency, bank account
INSERT INTO COMPANY (COMPANY_ID, NAME, COMMERCIAL_NAME, TAX_ID, ADDRESS, CONTACT_PERSON, EMAIL_ADDRESS, CONTACT_CENTER_PHONE_NUMBER, PHONE_NUMBER, FAX_NUMBER, WEB_PAGE) VALUES
 (1, 'Distribuidora Demo, C.A.', 'Distribuidora Demo', 'J-00000000-0', 'Av. Principal, Caracas', 'Atención al cliente', 'ventas@example.com', '0800-0000000', '+58 212 555 0000', NULL, 'https://www.example.com/');
INSERT INTO CURRENCY (CURRENCY_ID, COUNTRY_NAME, CURRENCY_NAME, CODE, UNICODE_DECIMAL, UNICODE_HEX) VALUES (1, 'Estados Unidos', 'Dólar', 'USD', '36', '24');
INSERT INTO BANK_ACCOUNT (BANK_ACCOUNT_ID, CURRENCY_ID, BANK_NAME, ACCOUNT_NUMBER, EMAIL, PRIORITY) VALUES (1, 1, 'Banco Demo', '0000-0000-00-0000000000', 'pagos@example.com', 1);

-- Catalog
INSERT INTO PRODUCT_TAX (PRODUCT_TAX_ID, PERCENTAGE, NAME) VALUES (1, 16, 'IVA 16%'), (2, 0, 'Exento');
INSERT INTO CATEGORY (CATEGORY_ID, NAME, DESCRIPTION) VALUES (1, 'Papelería', 'Cuadernos y escritura'), (2, 'Oficina', 'Archivo y organización');
INSERT INTO SUBCATEGORY (SUBCATEGORY_ID, CATEGORY_ID, NAME, DESCRIPTION) VALUES (11, 1, 'Cuadernos', NULL), (12, 1, 'Escritura', NULL), (21, 2, 'Archivo', NULL);
INSERT INTO BRAND (BRAND_ID, NAME, DESCRIPTION) VALUES (1, 'Norte', 'Marca Norte'), (2, 'Alba', 'Marca Alba');
INSERT INTO PRODUCT (PRODUCT_ID, INTERNAL_CODE, SUBCATEGORY_ID, BRAND_ID, NAME, DESCRIPTION, PURPOSE, OBSERVATION, REFERENCE_ID, ORIGIN, BAR_CODE, COMMERCIAL_PACKAGE_UNITS, COMMERCIAL_PACKAGE, INVENTORY_PACKAGE_UNITS, INVENTORY_PACKAGE, PRODUCT_TAX_ID) VALUES
 (1001, 'CU-100', 11, 1, 'Cuaderno espiral 100 hojas', 'Hojas rayadas, tapa dura.' || char(10) || 'Tamaño carta 1/2 "oficio"', 'Escolar', NULL, 'REF-1001', 'Nacional', '7590000010010', 12, 'Paquete', 1, 'Unidad', 1),
 (1002, 'CU-050', 11, 2, 'Cuaderno cosido 50 hojas', 'Hojas cuadriculadas', 'Escolar', NULL, 'REF-1002', 'Nacional', '7590000010027', 24, 'Paquete', 1, 'Unidad', 1),
 (1003, 'BO-012', 12, 1, 'Bolígrafo azul, caja de 12', 'Punta media', 'Oficina', NULL, 'REF-1003', 'Importado', '7590000010034', 10, 'Caja', 1, 'Caja', 1),
 (1004, 'CA-100', 21, 2, 'Carpeta manila carta, caja de 100', '', 'Oficina', 'Sin existencia', 'REF-1004', 'Nacional', '7590000010041', 5, 'Bulto', 1, 'Caja', 2);
INSERT INTO PRODUCT_PRICE_AVAILABILITY (PRODUCT_ID, PRODUCT_PRICE_ID, PRICE_LIST_ID, PRICE, TAX, TOTAL_PRICE, AVAILABILITY, CURRENCY_ID) VALUES
 (1001, 1, 1, 2.5, 0.4, 2.9, 120, 1), (1002, 1, 1, 1.75, 0.28, 2.03, 80, 1),
 (1003, 1, 1, 6.0, 0.96, 6.96, 35, 1), (1004, 1, 1, 9.5, 0, 9.5, 0, 1);
INSERT INTO PRODUCT_IMAGE (PRODUCT_ID, FILE_NAME, PRIORITY) VALUES (1001, 'P1001.webp', 1), (1002, 'P1002.webp', 1), (1003, 'P1003.webp', 1), (1004, 'P1004.webp', 1);
INSERT INTO PRODUCT_SIMILAR (PRODUCT_SIMILAR_ID, PRODUCT_ID, SIMILAR_PRODUCT_ID, PRIORITY) VALUES (1, 1001, 1002, 1);
INSERT INTO PRODUCT_SHOPPING_RELATED (PRODUCT_ID, PRODUCT_RELATED_ID, TIMES) VALUES (1001, 1003, 5);
INSERT INTO PROMO (PROMO_ID, NAME, DESCRIPTION, IMAGE_FILE_NAME, VALID_SINCE, VALID_TO) VALUES (1, 'Regreso a clases', 'Cuadernos en oferta', 'promo-1.webp', '2024-01-01', '2030-12-31');
INSERT INTO PROMO_LINE (PROMO_LINE_ID, PROMO_ID, PRODUCT_ID) VALUES (1, 1, 1001), (2, 1, 1002);
INSERT INTO BANNER (BANNER_ID, NAME, DESCRIPTION, PRODUCT_ID, BRAND_ID, SUBCATEGORY_ID, CATEGORY_ID, IMAGE_FILE_NAME, IMAGE_FILE_NAME_LANDS, PRIORITY) VALUES
 (1, 'Marca Norte', 'Todo Norte', NULL, 1, NULL, NULL, 'banner-1.webp', 'banner-1-land.webp', 1);
INSERT INTO BRAND_PROMOTIONAL_CARD (BRAND_PROMOTIONAL_CARD_ID, BRAND_ID, IMAGE_FILE_NAME, PROMOTIONAL_TEXT, BACKGROUND_R_COLOR, BACKGROUND_G_COLOR, BACKGROUND_B_COLOR, PROMOTIONAL_TEXT_R_COLOR, PROMOTIONAL_TEXT_G_COLOR, PROMOTIONAL_TEXT_B_COLOR, PRIORITY) VALUES
 (1, 2, 'brand-2.webp', 'Alba: archivo y organización', 250, 240, 220, 40, 40, 40, 1);
INSERT INTO MAINPAGE_PRODUCT_SECTION (MAINPAGE_PRODUCT_SECTION_ID, NAME, DESCRIPTION, PRIORITY) VALUES (1, 'Destacados', 'Lo más vendido', 1), (2, 'Novedades', 'Recién llegados', 2);
INSERT INTO MAINPAGE_PRODUCT (MAINPAGE_PRODUCT_SECTION_ID, PRODUCT_ID, PRIORITY) VALUES (1, 1001, 1), (1, 1003, 2), (2, 1002, 1), (2, 1004, 2);

-- Business partners
INSERT INTO BUSINESS_PARTNER (BUSINESS_PARTNER_ID, PRICE_LIST_ID, INTERNAL_CODE, NAME, COMMERCIAL_NAME, TAX_ID, OBSERVATION) VALUES
 (1, 1, 'C-0001', 'Librería El Sol, C.A.', 'Librería El Sol', 'J-11111111-1', NULL),
 (2, 1, 'C-0002', 'Papelería Central, S.R.L.', 'Papelería Central', 'J-22222222-2', 'Paga a 30 días'),
 (3, 1, 'C-0003', 'Oficinas Andinas, C.A.', 'Oficinas Andinas', 'J-33333333-3', NULL);
INSERT INTO ADDRESS_TYPE (ADDRESS_TYPE_ID, DESCRIPTION, PRIORITY) VALUES (1, 'Fiscal', 1), (2, 'Entrega', 2);
INSERT INTO TERRITORIAL_DIVISION_TYPE (TERRITORIAL_DIVISION_TYPE_ID, PARENT_TERRITORIAL_DIVISION_TYPE_ID, NAME, PRIORITY) VALUES (1, 0, 'Estado', 1), (2, 1, 'Municipio', 2);
INSERT INTO TERRITORIAL_DIVISION_ITEM (TERRITORIAL_DIVISION_ITEM_ID, TERRITORIAL_DIVISION_TYPE_ID, PARENT_TERRITORIAL_DIVISION_ITEM_ID, NAME) VALUES (1, 1, 0, 'Distrito Capital'), (2, 2, 1, 'Libertador');
INSERT INTO BP_ADDRESS (BP_ADDRESS_ID, BUSINESS_PARTNER_ID, ADDRESS_TYPE_ID, TERRITORIAL_DIVISION_ITEM_ID, POSTAL_CODE, STREET, ADDRESS) VALUES
 (1, 1, 1, 2, '1010', 'Calle Sur 4', 'Edificio Sol, local 2'), (2, 2, 1, 2, '1010', 'Av. Urdaneta', 'Centro Central, PB'), (3, 3, 1, 2, '1050', 'Av. Andrés Bello', 'Torre Andina, piso 3');
INSERT INTO CONTACT_PERSON_DEPARTURE (CONTACT_PERSON_DEPARTURE_ID, DESCRIPTION, PRIORITY) VALUES (1, 'Compras', 1), (2, 'Administración', 2);
INSERT INTO BP_CONTACT_PERSON (BP_CONTACT_PERSON_ID, BUSINESS_PARTNER_ID, CONTACT_PERSON_DEPARTURE_ID, NAME) VALUES (1, 1, 1, 'María Pérez');
INSERT INTO BP_PHONE_NUMBER (BP_PHONE_NUMBER_ID, BUSINESS_PARTNER_ID, BP_CONTACT_PERSON_ID, PHONE_NUMBER) VALUES (1, 1, 1, '+58 212 555 0101');
INSERT INTO BP_EMAIL (BP_EMAIL_ID, BUSINESS_PARTNER_ID, BP_CONTACT_PERSON_ID, EMAIL) VALUES (1, 1, 1, 'compras@elsol.example.com');
INSERT INTO RECOMMENDED_PRODUCT (BUSINESS_PARTNER_ID, PRODUCT_ID, PRIORITY, CREATE_TIME) VALUES (1, 1003, 1, '2024-05-01 09:00:00');

-- One sent order of vendedor (DOC_TYPE 'FO'), its tracking and its invoice. USER_TABLE_MAX_ID
-- holds the ids that the order took, so that new local ids start above them.
INSERT INTO ECOMMERCE_ORDER (ECOMMERCE_ORDER_ID, USER_ID, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, CURRENCY_ID, ECOMMERCE_SALES_ORDER_ID, LINES_NUMBER, SUB_TOTAL, TAX, TOTAL, DOC_STATUS, DOC_TYPE, BP_ADDRESS_ID, CREATE_TIME, UPDATE_TIME, APP_VERSION, DEVICE_MAC_ADDRESS, APP_USER_NAME) VALUES
 (1, 1, 1, NULL, 1, NULL, 2, 18.5, 2.96, 21.46, 'CO', 'FO', 1, '2024-05-02 10:15:00', NULL, '1.0', 'NOT AVAILABLE', 'vendedor');
INSERT INTO ECOMMERCE_ORDER_LINE (ECOMMERCE_ORDER_LINE_ID, USER_ID, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, ECOMMERCE_ORDER_ID, PRODUCT_ID, PRICE_LIST_ID, QTY_REQUESTED, SALES_PRICE, TAX_PERCENTAGE, TAX_AMOUNT, SUB_TOTAL_LINE, TOTAL_LINE, DOC_TYPE, CREATE_TIME, APP_VERSION, DEVICE_MAC_ADDRESS, APP_USER_NAME) VALUES
 (1, 1, 1, NULL, 1, 1001, 1, 5, 2.5, 16, 2.0, 12.5, 14.5, 'FO', '2024-05-02 10:10:00', '1.0', 'NOT AVAILABLE', 'vendedor'),
 (2, 1, 1, NULL, 1, 1003, 1, 1, 6.0, 16, 0.96, 6.0, 6.96, 'FO', '2024-05-02 10:12:00', '1.0', 'NOT AVAILABLE', 'vendedor');
INSERT INTO USER_TABLE_MAX_ID (USER_ID, TABLE_NAME, ID, CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) VALUES
 (1, 'ECOMMERCE_ORDER', 1, '2024-05-02 10:15:00', '1.0', 'vendedor', 'NOT AVAILABLE'),
 (1, 'ECOMMERCE_ORDER_LINE', 2, '2024-05-02 10:12:00', '1.0', 'vendedor', 'NOT AVAILABLE');
INSERT INTO ORDER_TRACKING_STATE (ORDER_TRACKING_STATE_ID, TITLE, ICON_RES_NAME, ICON_FILE_NAME, PRIORITY, BACKGROUND_R_COLOR, BACKGROUND_G_COLOR, BACKGROUND_B_COLOR, BORDER_R_COLOR, BORDER_G_COLOR, BORDER_B_COLOR, TITLE_TEXT_R_COLOR, TITLE_TEXT_G_COLOR, TITLE_TEXT_B_COLOR, ICON_R_COLOR, ICON_G_COLOR, ICON_B_COLOR, IS_ALWAYS_VISIBLE) VALUES
 (1, 'Recibido', NULL, 'track-1.webp', 1, 232, 245, 233, 76, 175, 80, 27, 94, 32, 76, 175, 80, 'Y'),
 (2, 'En preparación', NULL, 'track-2.webp', 2, 255, 248, 225, 255, 193, 7, 130, 90, 0, 255, 193, 7, 'Y'),
 (3, 'Despachado', NULL, 'track-3.webp', 3, 227, 242, 253, 33, 150, 243, 13, 71, 161, 33, 150, 243, 'Y'),
 (4, 'Entregado', NULL, 'track-4.webp', 4, 237, 231, 246, 103, 58, 183, 49, 27, 146, 103, 58, 183, 'Y');
INSERT INTO ORDER_TRACKING (ORDER_TRACKING_ID, USER_ID, ECOMMERCE_ORDER_ID, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, ORDER_TRACKING_STATE_ID, DETAILS, CREATE_TIME) VALUES
 (1, 1, 1, 1, NULL, 1, 'Pedido recibido', '2024-05-02 10:16:00'),
 (2, 1, 1, 1, NULL, 2, 'En preparación en el almacén', '2024-05-02 14:00:00');
INSERT INTO INVOICE_TYPE (INVOICE_TYPE_ID, NAME, PLURAL_NAME, DESCRIPTION, ABBREVIATED, LABEL, PLURAL_LABEL) VALUES (1, 'Factura', 'Facturas', 'Factura de venta', 'FAC', 'Factura', 'Facturas');
INSERT INTO INVOICE (INVOICE_ID, INVOICE_TYPE_ID, BUSINESS_PARTNER_ID, BP_ADDRESS_ID, CURRENCY_ID, ECOMMERCE_ORDER_ID, INVOICE_NUMBER, LINES_NUMBER, TAX_BASE_AMOUNT, SUB_TOTAL_AMOUNT, TAX_AMOUNT, EXONERATED_AMOUNT, TOTAL_AMOUNT, PAID_AMOUNT, BALANCE_AMOUNT, CREATE_DATE, EXPIRATION_DATE) VALUES
 (1, 1, 1, 1, 1, 1, '00000001', 2, 18.5, 18.5, 2.96, 0, 21.46, 0, 21.46, '2024-05-03', '2024-06-02');
INSERT INTO INVOICE_LINE (INVOICE_LINE_ID, INVOICE_ID, PRODUCT_ID, TAX_ID, QTY_ORDERED, QTY_INVOICED, TAX_BASE_AMOUNT, SUB_TOTAL_AMOUNT, TAX_PERCENTAGE, TAX_AMOUNT, DISCOUNT_PERCENTAGE, DISCOUNT_AMOUNT, TOTAL_AMOUNT) VALUES
 (1, 1, 1001, 1, 5, 5, 12.5, 12.5, 16, 2.0, 0, 0, 14.5),
 (2, 1, 1003, 1, 1, 1, 6.0, 6.0, 16, 0.96, 0, 0, 6.96);
INSERT INTO INVOICE_IMAGE (INVOICE_NUMBER, FILE_NAME, PRIORITY) VALUES ('00000001', 'invoice-00000001.webp', 1);
-- Back orders: product 1004 (no stock) waits for partners 1 and 2.
INSERT INTO BACK_ORDER (BACK_ORDER_ID, ECOMMERCE_ORDER_ID, BUSINESS_PARTNER_ID, PRODUCT_ID, QTY_REQUESTED, QTY_BACK_ORDERED, CREATE_TIME) VALUES
 (1, 1, 1, 1004, 3, 3, '2024-05-02 10:20:00'), (2, 1, 2, 1004, 2, 2, '2024-05-02 10:21:00');
INSERT INTO PRODUCT_SIMILAR (PRODUCT_SIMILAR_ID, PRODUCT_ID, SIMILAR_PRODUCT_ID, PRIORITY) VALUES (2, 1004, 1002, 1);
